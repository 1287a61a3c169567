/*
 * Fills each carousel cell with a wallpaper loaded from its URL and a caption, and scrolls the
 * carousel to a tapped cell.
 */
package adapters

import android.content.Context
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import selnolin.oraculodiosas.tarotdiosas.MainActivity
import selnolin.oraculodiosas.tarotdiosas.MenuFragment.WallpaperItem

/** The carousel of a category's wallpapers; a tap centres one. Locked ones carry the unlock mark. */
class CarouselAdapter(
    context: Context,
    private val activity: MainActivity,
    list: List<WallpaperItem>,
    private val carousel: CarouselRecyclerview
) : CellAdapter<WallpaperItem>(context, list) {

    override fun bind(cell: Cell, item: WallpaperItem) {
        activity.loadImage(item.imageUrl!!, cell.image)
        // Locked means no float is stored under "wp" plus the title (getSavedFloat then gives -1F)
        // and the user is not premium; for example, the title Luna reads the key wpLuna.
        val locked = activity.getSavedFloat("wp" + item.title) == -1F && !MainActivity.isPremium
        cell.caption.text = if (locked) context.getString(2131886221) else item.title
    }

    override fun onClick(item: WallpaperItem, position: Int) {
        carousel.smoothScrollToPosition(position)
    }
}
