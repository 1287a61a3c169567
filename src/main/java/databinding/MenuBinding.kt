/*
 * Keeps typed references to the menu layout's views, each found by id once while the binding is
 * constructed. They cover the app list, the main buttons, the featured and promo images, the card
 * back panel and the loading overlay. Instances only come from inflate.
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
import com.airbnb.lottie.LottieAnimationView
import selnolin.oraculodiosas.tarotdiosas.R
import utils.BlurView

/** The views of layout menu that its fragment uses, looked up once after inflation. */
class MenuBinding private constructor(val root: View) {
    /**
     * Every view below is resolved once, during construction, in the order declared.
     */
    val appsRecycler: RecyclerView = root.findViewById(R.id.appsRecycler)
    val sinoButton: Button = root.findViewById(R.id.sinoButton)
    val cartaButton: Button = root.findViewById(R.id.cartaButton)
    val gitanoButton: Button = root.findViewById(R.id.gitanoButton)
    val moreButton: Button = root.findViewById(R.id.moreButton)
    val christmasLayout: FrameLayout = root.findViewById(R.id.christmasLayout)
    val christmasDecoration: ImageView = root.findViewById(R.id.christmasDecoration)
    val featuredLayout: LinearLayout = root.findViewById(R.id.featuredLayout)
    val featuredFirstCard: FrameLayout = root.findViewById(R.id.featuredFirstCard)
    val featuredFirstImage: ImageView = root.findViewById(R.id.featuredFirstImage)
    val featuredSecondCard: FrameLayout = root.findViewById(R.id.featuredSecondCard)
    val featuredSecondImage: ImageView = root.findViewById(R.id.featuredSecondImage)
    val promoFirstImage: ImageView = root.findViewById(R.id.promoFirstImage)
    val promoSecondImage: ImageView = root.findViewById(R.id.promoSecondImage)
    val mrev1: ImageView = root.findViewById(R.id.mrev1)
    val mrev2: ImageView = root.findViewById(R.id.mrev2)
    val reverseName: TextView = root.findViewById(R.id.reverseName)
    val turnButton: Button = root.findViewById(R.id.turnButton)
    /**
     * reverseView and loadingView are BlurView instances from utils, not plain layouts.
     */
    val reverseView: BlurView = root.findViewById(R.id.reverseView)
    val reverseRecycler: RecyclerView = root.findViewById(R.id.reverseRecycler)
    /**
     * The select control is a LinearLayout, not a Button; its icon and its text are separate views
     * held in the next two fields.
     */
    val reverseSelectButton: LinearLayout = root.findViewById(R.id.reverseSelectButton)
    val reverseSelectIcon: ImageView = root.findViewById(R.id.reverseSelectIcon)
    val reverseSelectText: TextView = root.findViewById(R.id.reverseSelectText)
    val reverseCloseButton: Button = root.findViewById(R.id.reverseCloseButton)
    val loadingView: BlurView = root.findViewById(R.id.loadingView)
    val loadingAnimation: LottieAnimationView = root.findViewById(R.id.loadingAnimation)

    companion object {
        // Static for Java callers; the root joins parent only when attachToParent is true and
        // parent is not null, otherwise it comes back detached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MenuBinding(inflateLayout(inflater, R.layout.menu, parent, attachToParent))
    }
}
