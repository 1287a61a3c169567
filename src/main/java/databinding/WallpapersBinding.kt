/*
 * Keeps typed references to the wallpapers layout's views, each found by id once as the binding is
 * constructed. They cover the background and title, the category, grid and carousel lists, the
 * download action, the blurred apply panel with its previews and two options, and the loading
 * overlay.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import selnolin.oraculodiosas.tarotdiosas.R
import utils.BlurView

/** The views of layout wallpapers that its fragment uses, looked up once after inflation. */
class WallpapersBinding private constructor(val root: View) {
    val backgroundImage: ImageView = root.findViewById(R.id.backgroundImage)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val extraView: TextView = root.findViewById(R.id.extraView)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val categoriesRecycler: RecyclerView = root.findViewById(R.id.categoriesRecycler)
    val gridLayout: FrameLayout = root.findViewById(R.id.gridLayout)
    val wallpapersRecycler: RecyclerView = root.findViewById(R.id.wallpapersRecycler)
    val carouselLayout: LinearLayout = root.findViewById(R.id.carouselLayout)
    /**
     * Typed as the library's CarouselRecyclerview, the same type CarouselAdapter takes in order to
     * scroll to a tapped wallpaper.
     */
    val carouselRecyclerview: CarouselRecyclerview = root.findViewById(R.id.carouselRecyclerview)
    val actionButton: LinearLayout = root.findViewById(R.id.actionButton)
    val downloadIcon: ImageView = root.findViewById(R.id.downloadIcon)
    val downloadText: TextView = root.findViewById(R.id.downloadText)
    /**
     * wallpaperpan keeps the layout's id as written and is a utils BlurView.
     */
    val wallpaperpan: BlurView = root.findViewById(R.id.wallpaperpan)
    val panelContent: LinearLayout = root.findViewById(R.id.panelContent)
    val firstPreview: ImageView = root.findViewById(R.id.firstPreview)
    val secondPreview: ImageView = root.findViewById(R.id.secondPreview)
    /**
     * Options A and B each have a button and an icon; in MainActivity.applyWallpaper,
     * optionAEnabled adds the system wallpaper and optionBEnabled the lock screen.
     */
    val optionAButton: LinearLayout = root.findViewById(R.id.optionAButton)
    val optionAIcon: ImageView = root.findViewById(R.id.optionAIcon)
    val optionBButton: LinearLayout = root.findViewById(R.id.optionBButton)
    val optionBIcon: ImageView = root.findViewById(R.id.optionBIcon)
    val downloadButton: Button = root.findViewById(R.id.downloadButton)
    val applyButton: Button = root.findViewById(R.id.applyButton)
    val closeButton: Button = root.findViewById(R.id.closeButton)
    val loadingView: FrameLayout = root.findViewById(R.id.loadingView)

    companion object {
        // Static for Java callers; the root is attached to parent only when attachToParent is
        // true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WallpapersBinding(inflateLayout(inflater, R.layout.wallpapers, parent, attachToParent))
    }
}
