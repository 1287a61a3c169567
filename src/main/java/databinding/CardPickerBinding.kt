/*
 * Keeps typed references to the views of the card picker layout, each found by id a single time as
 * the binding is built, so the fragment reads fields instead of searching the view tree.
 * Construction is private: inflate inflates the layout through inflateLayout and wraps the
 * resulting root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wajahatkarim3.easyflipview.EasyFlipView
import selnolin.oraculodiosas.tarotdiosas.R

/** The views of layout card_picker that its fragment uses, looked up once after inflation. */
class CardPickerBinding private constructor(val root: View) {
    /**
     * Properties are set in declaration order during construction, so every lookup runs before
     * inflate returns.
     */
    val titleText: TextView = root.findViewById(R.id.titleText)
    val instructionsText: TextView = root.findViewById(R.id.instructionsText)
    val remainingText: TextView = root.findViewById(R.id.remainingText)
    /**
     * There are seven flip views, numbered 1 to 7; the back and front image views below use the
     * same numbers.
     */
    val flipView1: EasyFlipView = root.findViewById(R.id.flipView1)
    val flipView2: EasyFlipView = root.findViewById(R.id.flipView2)
    val flipView3: EasyFlipView = root.findViewById(R.id.flipView3)
    val flipView4: EasyFlipView = root.findViewById(R.id.flipView4)
    val flipView5: EasyFlipView = root.findViewById(R.id.flipView5)
    val flipView6: EasyFlipView = root.findViewById(R.id.flipView6)
    val flipView7: EasyFlipView = root.findViewById(R.id.flipView7)
    val back1: ImageView = root.findViewById(R.id.back1)
    val back2: ImageView = root.findViewById(R.id.back2)
    val back3: ImageView = root.findViewById(R.id.back3)
    val back4: ImageView = root.findViewById(R.id.back4)
    val back5: ImageView = root.findViewById(R.id.back5)
    val back6: ImageView = root.findViewById(R.id.back6)
    val back7: ImageView = root.findViewById(R.id.back7)
    val front1: ImageView = root.findViewById(R.id.front1)
    val front2: ImageView = root.findViewById(R.id.front2)
    val front3: ImageView = root.findViewById(R.id.front3)
    val front4: ImageView = root.findViewById(R.id.front4)
    val front5: ImageView = root.findViewById(R.id.front5)
    val front6: ImageView = root.findViewById(R.id.front6)
    val front7: ImageView = root.findViewById(R.id.front7)
    val finishContainer: LinearLayout = root.findViewById(R.id.finishContainer)
    val restartButton: Button = root.findViewById(R.id.restartButton)

    companion object {
        // With attachToParent true, the root is also added to parent; with a null parent it is
        // just returned unattached. @JvmStatic exposes inflate as a static method to Java.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CardPickerBinding(inflateLayout(inflater, R.layout.card_picker, parent, attachToParent))
    }
}
