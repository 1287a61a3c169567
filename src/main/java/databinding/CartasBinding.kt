package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selnolin.oraculodiosas.tarotdiosas.R

/** The views of layout cartas that its fragment uses, looked up once after inflation. */
class CartasBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CartasBinding(inflateLayout(inflater, R.layout.cartas, parent, attachToParent))
    }
}
