/*
 * Stand-in for a particle library that no registry here serves, written from the calls CardPicker
 * makes: it emits the given drawable from the centre of a view, each particle with a random
 * direction and its speed, acceleration, rotation, fade and scale in the given ranges. Particles
 * are drawn in the view with the given parent id, or in the activity's content when none is given,
 * and live timeToLive milliseconds; no more than maxParticles are emitted in all.
 */
package confetti

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

class ConfettiManager(
    private val activity: Activity?,
    private val maxParticles: Int,
    private val drawableRes: Int,
    private val timeToLive: Long,
    private val parentId: Int
) {
    constructor(activity: Activity?, maxParticles: Int, drawableRes: Int, timeToLive: Long) :
        this(activity, maxParticles, drawableRes, timeToLive, android.R.id.content)

    private val random = Random()
    private var speedMin = 0f
    private var speedMax = 0f
    private var acceleration = 0f
    private var accelerationAngle = 0
    private var rotationSpeed = 0f
    private var fadeOut = 0L
    private var scaleMin = 1f
    private var scaleMax = 1f
    private var emitted = 0

    /** Pixels per millisecond. */
    fun setSpeedRange(min: Float, max: Float) = apply { speedMin = min; speedMax = max }

    /** Pixels per square millisecond, towards the angle in degrees (90 is down). */
    fun setAcceleration(value: Float, angle: Int) = apply { acceleration = value; accelerationAngle = angle }

    /** Degrees per second. */
    fun setRotationSpeed(degreesPerSecond: Float) = apply { rotationSpeed = degreesPerSecond }

    /** The last milliseconds of each particle's life, over which it fades out. */
    fun setFadeOut(milliseconds: Int) = apply { fadeOut = milliseconds.toLong() }

    fun setScaleRange(min: Float, max: Float) = apply { scaleMin = min; scaleMax = max }

    /** Emits count particles at once from the view. */
    fun oneShot(emitter: View?, count: Int) {
        val field = field(emitter) ?: return
        repeat(count) { field.add(particle()) }
    }

    /** Emits particlesPerSecond from the view until maxParticles have been emitted. */
    fun emit(emitter: View?, particlesPerSecond: Int) {
        val field = field(emitter) ?: return
        val interval = 1000L / particlesPerSecond.coerceAtLeast(1)
        object : Runnable {
            override fun run() {
                if (!field.isAttachedToWindow || emitted >= maxParticles) return
                field.add(particle())
                field.postDelayed(this, interval)
            }
        }.run()
    }

    private fun field(emitter: View?): ParticleField? {
        val parent = activity?.findViewById<ViewGroup>(parentId) ?: return null
        val drawable = ContextCompat.getDrawable(parent.context, drawableRes) ?: return null
        val field = ParticleField(parent.context, drawable, timeToLive, fadeOut)
        parent.addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val origin = IntArray(2)
        val parentOrigin = IntArray(2)
        emitter?.getLocationInWindow(origin)
        parent.getLocationInWindow(parentOrigin)
        field.originX = origin[0] - parentOrigin[0] + (emitter?.width ?: 0) / 2f
        field.originY = origin[1] - parentOrigin[1] + (emitter?.height ?: 0) / 2f
        return field
    }

    private fun particle(): Particle {
        emitted++
        val direction = Math.toRadians(random.nextDouble() * 360.0)
        val speed = speedMin + random.nextFloat() * (speedMax - speedMin)
        val accelerationRadians = Math.toRadians(accelerationAngle.toDouble())
        return Particle(
            (cos(direction) * speed).toFloat(), (sin(direction) * speed).toFloat(),
            (cos(accelerationRadians) * acceleration).toFloat(), (sin(accelerationRadians) * acceleration).toFloat(),
            rotationSpeed / 1000f, scaleMin + random.nextFloat() * (scaleMax - scaleMin), SystemClock.uptimeMillis()
        )
    }

    class Particle(
        val speedX: Float, val speedY: Float, val accelerationX: Float, val accelerationY: Float,
        val rotationPerMillisecond: Float, val scale: Float, val born: Long
    )

    /** Draws the living particles and removes itself once the last one has died. */
    class ParticleField(context: Context, private val drawable: Drawable, private val timeToLive: Long, private val fadeOut: Long) :
        View(context) {
        var originX = 0f
        var originY = 0f
        val particles = ArrayList<Particle>()

        fun add(particle: Particle) {
            particles.add(particle)
            postInvalidateOnAnimation()
        }

        override fun onDraw(canvas: Canvas) {
            val now = SystemClock.uptimeMillis()
            particles.removeAll { now - it.born >= timeToLive }
            if (particles.isEmpty()) {
                post { (parent as? ViewGroup)?.removeView(this) }
                return
            }
            val halfWidth = drawable.intrinsicWidth / 2
            val halfHeight = drawable.intrinsicHeight / 2
            drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight)
            for (particle in particles) {
                val t = (now - particle.born).toFloat()
                val left = timeToLive - t
                drawable.alpha = if (fadeOut > 0 && left < fadeOut) (255 * left / fadeOut).toInt() else 255
                canvas.save()
                canvas.translate(
                    originX + particle.speedX * t + particle.accelerationX * t * t / 2,
                    originY + particle.speedY * t + particle.accelerationY * t * t / 2
                )
                canvas.rotate(particle.rotationPerMillisecond * t)
                canvas.scale(particle.scale, particle.scale)
                drawable.draw(canvas)
                canvas.restore()
            }
            postInvalidateOnAnimation()
        }
    }
}
