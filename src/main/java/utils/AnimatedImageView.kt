/*
 * Turns the image about its own centre, one full turn every 4000 ms at constant speed and without
 * end, once start() is called. stop() clears that turn, and a later start() begins a fresh one
 * from 0 degrees.
 */
package utils

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

/** An image that turns slowly between start() and stop(). */
class AnimatedImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun start() {
        val turn = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        turn.duration = 4000L
        turn.repeatCount = Animation.INFINITE
        turn.interpolator = LinearInterpolator()
        startAnimation(turn)
    }

    fun stop() {
        clearAnimation()
    }
}
