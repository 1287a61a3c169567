package utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A panel whose background is a blurred, tinted picture of the screen behind it. */
class BlurView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Draws the activity's content at a quarter of its size, blurs it with the given radius, tints
     * it with the overlay colour and posts it as the view's background. It may run off the main
     * thread: only the posted part touches the view.
     */
    fun setup(activity: Activity, view: View, radius: Float, overlayColor: Int) {
        val content = activity.findViewById<View>(android.R.id.content)
        if (content.width == 0 || content.height == 0) return
        val snapshot = Bitmap.createBitmap((content.width / 4).coerceAtLeast(1), (content.height / 4).coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(snapshot)
        canvas.scale(0.25f, 0.25f)
        content.draw(canvas)
        val blurred = BlurUtil.blur(activity, snapshot, radius)
        Canvas(blurred).drawColor(overlayColor)
        view.post { view.background = BitmapDrawable(view.resources, blurred) }
    }
}
