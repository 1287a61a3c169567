/*
 * Lists the wallpaper categories as caption-only cells and passes a tapped one to the callback
 * held by wallpapers.
 */
package adapters

import android.content.Context
import android.view.View
import selnolin.oraculodiosas.tarotdiosas.MainActivity
import selnolin.oraculodiosas.tarotdiosas.MenuFragment.CategoryItem
import selnolin.oraculodiosas.tarotdiosas.wallpapers

/** The wallpaper categories by name; a tap opens one (wallpapers filters its wallpapers). */
class CategoryAdapter(context: Context, activity: MainActivity, categories: ArrayList<CategoryItem>) :
    CellAdapter<CategoryItem>(context, categories) {

    override fun bind(cell: Cell, item: CategoryItem) {
        cell.caption.text = item.name
        // Hidden on every bind, so category cells never show the image view of the shared cell
        // layout.
        cell.image.visibility = View.GONE
    }

    override fun onClick(item: CategoryItem, position: Int) {
        // While the callback is null, a tap does nothing.
        wallpapers.categorySelectedCallback?.invoke(item)
    }
}
