/*
 * Keeps typed references to the result layout's views, found by id once while the binding is built
 * from the root that inflate returns.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import selnolin.oraculodiosas.tarotdiosas.R

/** The views of layout result that its fragment uses, looked up once after inflation. */
class ResultBinding private constructor(val root: View) {
    /**
     * All lookups happen in this constructor, in declaration order, before inflate returns.
     */
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)
    /**
     * There are three numbered card slots, each made of an image, a title and a text view.
     */
    val cardImage1: ImageView = root.findViewById(R.id.cardImage1)
    val cardTitle1: TextView = root.findViewById(R.id.cardTitle1)
    val cardText1: TextView = root.findViewById(R.id.cardText1)
    val cardImage2: ImageView = root.findViewById(R.id.cardImage2)
    val cardTitle2: TextView = root.findViewById(R.id.cardTitle2)
    val cardText2: TextView = root.findViewById(R.id.cardText2)
    val cardImage3: ImageView = root.findViewById(R.id.cardImage3)
    val cardTitle3: TextView = root.findViewById(R.id.cardTitle3)
    val cardText3: TextView = root.findViewById(R.id.cardText3)
    val shareButton: Button = root.findViewById(R.id.shareButton)
    val homeButton: Button = root.findViewById(R.id.homeButton)
    /**
     * The rating block: a container, its title and content, five star buttons numbered 1 to 5, a
     * note and a button.
     */
    val rateLayout: LinearLayout = root.findViewById(R.id.rateLayout)
    val rateTitle: TextView = root.findViewById(R.id.rateTitle)
    val rateContent: LinearLayout = root.findViewById(R.id.rateContent)
    val star1: ImageButton = root.findViewById(R.id.star1)
    val star2: ImageButton = root.findViewById(R.id.star2)
    val star3: ImageButton = root.findViewById(R.id.star3)
    val star4: ImageButton = root.findViewById(R.id.star4)
    val star5: ImageButton = root.findViewById(R.id.star5)
    val rateNote: TextView = root.findViewById(R.id.rateNote)
    val rateButton: Button = root.findViewById(R.id.rateButton)

    companion object {
        // Exposed as a static method to Java; the root is added to parent only when attachToParent
        // is true and parent is not null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ResultBinding(inflateLayout(inflater, R.layout.result, parent, attachToParent))
    }
}
