/*
 * Shows each wallpaper of a category as a titled thumbnail and passes a tapped one to the
 * selection callback held by wallpapers.
 */
package adapters

import android.content.Context
import selnolin.oraculodiosas.tarotdiosas.MainActivity
import selnolin.oraculodiosas.tarotdiosas.MenuFragment.WallpaperItem
import selnolin.oraculodiosas.tarotdiosas.wallpapers

/** The wallpapers of a category; a tap opens the carousel at that wallpaper. */
class WallpaperGridAdapter(context: Context, private val activity: MainActivity, list: List<WallpaperItem>) :
    CellAdapter<WallpaperItem>(context, list) {

    override fun bind(cell: Cell, item: WallpaperItem) {
        cell.caption.text = item.title
        // imageUrl must not be null, or bind throws.
        activity.loadImage(item.imageUrl!!, cell.image)
    }

    override fun onClick(item: WallpaperItem, position: Int) {
        // With no callback set, the tap has no effect.
        wallpapers.wallpaperSelectedCallback?.invoke(item)
    }
}
