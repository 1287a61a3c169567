/*
 * Keeps typed references to the sino_tarot_result layout's views, found by id once while the
 * binding is constructed from the inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import selnolin.oraculodiosas.tarotdiosas.R
import utils.AnimatedImageView

/** The views of layout sino_tarot_result that its fragment uses, looked up once after inflation. */
class SinoTarotResultBinding private constructor(val root: View) {
    /**
     * Three numbered image and title pairs, without the per-card text views that the result layout
     * has.
     */
    val cardImage1: ImageView = root.findViewById(R.id.cardImage1)
    val cardTitle1: TextView = root.findViewById(R.id.cardTitle1)
    val cardImage2: ImageView = root.findViewById(R.id.cardImage2)
    val cardTitle2: TextView = root.findViewById(R.id.cardTitle2)
    val cardImage3: ImageView = root.findViewById(R.id.cardImage3)
    val cardTitle3: TextView = root.findViewById(R.id.cardTitle3)
    /**
     * Typed as utils.AnimatedImageView, so its own methods are reachable without a cast.
     */
    val animatedView: AnimatedImageView = root.findViewById(R.id.animatedView)
    val messageText: TextView = root.findViewById(R.id.messageText)
    val shareButton: Button = root.findViewById(R.id.shareButton)
    val homeButton: Button = root.findViewById(R.id.homeButton)

    companion object {
        // Static for Java callers; the root attaches to parent only when asked.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SinoTarotResultBinding(inflateLayout(inflater, R.layout.sino_tarot_result, parent, attachToParent))
    }
}
