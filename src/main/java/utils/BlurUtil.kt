package utils

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.roundToInt

object BlurUtil {
    /**
     * Returns a blurred copy of the bitmap: a box blur of the given radius in pixels (at least
     * one), run across the rows and then down the columns.
     */
    @JvmStatic
    fun blur(context: Context?, bitmap: Bitmap, radius: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val r = radius.roundToInt().coerceAtLeast(1)
        val pixels = IntArray(width * height)
        bitmap.copy(Bitmap.Config.ARGB_8888, false).getPixels(pixels, 0, width, 0, 0, width, height)
        val rows = IntArray(pixels.size)
        for (y in 0 until height) boxBlur(pixels, rows, y * width, 1, width, r)
        for (x in 0 until width) boxBlur(rows, pixels, x, width, height, r)
        val blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blurred.setPixels(pixels, 0, width, 0, 0, width, height)
        return blurred
    }

    /** Averages each of the count pixels from start (step apart) with its neighbours within r. */
    private fun boxBlur(source: IntArray, target: IntArray, start: Int, step: Int, count: Int, r: Int) {
        for (i in 0 until count) {
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            val from = (i - r).coerceAtLeast(0)
            val to = (i + r).coerceAtMost(count - 1)
            for (j in from..to) {
                val pixel = source[start + j * step]
                a += pixel ushr 24
                red += (pixel shr 16) and 0xFF
                green += (pixel shr 8) and 0xFF
                blue += pixel and 0xFF
            }
            val n = to - from + 1
            target[start + i * step] = (a / n shl 24) or (red / n shl 16) or (green / n shl 8) or (blue / n)
        }
    }
}
