package adapters

import android.content.Context
import selnolin.oraculodiosas.tarotdiosas.MainActivity
import selnolin.oraculodiosas.tarotdiosas.MenuFragment.CategoryItem
import selnolin.oraculodiosas.tarotdiosas.wallpapers

/** The wallpaper categories, each with the image of its first wallpaper; a tap opens it. */
class CategoryAdapter(context: Context, private val activity: MainActivity, categories: ArrayList<CategoryItem>) :
    CellAdapter<CategoryItem>(context, categories) {

    override fun bind(cell: Cell, item: CategoryItem) {
        cell.caption.text = item.name
        val first = MainActivity.wallpaperList.firstOrNull { item.type == "all" || it.type!!.contains(item.type!!) }
            ?: MainActivity.wallpaperList.firstOrNull()
        first?.let { activity.loadImage(it.imageUrl!!, cell.image) }
    }

    override fun onClick(item: CategoryItem, position: Int) {
        wallpapers.categorySelectedCallback?.invoke(item)
    }
}
