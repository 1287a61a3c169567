/*
 * Starts the app and checks that it lands on the menu, with the three reading buttons labelled and
 * the action bar shown. It then draws the whole window into a bitmap and writes it as a PNG under
 * target/screenshots. Native graphics mode makes that draw produce real pixels.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    /** Also the README's start command: it saves what the started app shows to target/screenshots/menu.png. */
    @Test
    fun startsOnTheMenuUnderTheActionBar() {
        start()
        assertTrue(fragment is MenuFragment)
        assertEquals("Yes or no", find<Button>(R.id.sinoButton).text)
        assertEquals("Card of the day", find<Button>(R.id.cartaButton).text)
        assertEquals("Three-card reading", find<Button>(R.id.gitanoButton).text)
        assertTrue(activity.supportActionBar!!.isShowing)

        val screen = activity.window.decorView
        // Sized from the decor view, which setup() has laid out by this point.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/menu.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(find<View>(R.id.sinoButton).isShown)
    }
}
