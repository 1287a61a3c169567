/*
 * Checks the menu's list of other apps. By default it shows a bundled list for the locale that
 * leaves out this app. A list fetched from a local HTTPS server started by StubServers replaces it
 * when the body is valid. The tests also cover a bad body, an answer that lands after the menu is
 * destroyed, the featured cards and the December decoration. The server is stopped after each
 * test.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.CellAdapter
import com.sun.net.httpserver.HttpsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.StubServers
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.Calendar

class MenuTest : AppTest() {
    private var server: HttpsServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
    }

    private fun startServer(data: Path = Paths.get("stubs/servers")) {
        // Serves files from data over TLS on port 443, using the keystore under target.
        server = StubServers.start("target/stub-tls.p12", "stubpass", 443, data)
    }

    private fun appTitles(): List<String> {
        val recycler = find<RecyclerView>(R.id.appsRecycler)
        val adapter = recycler.adapter as CellAdapter<*>
        // Binds a fresh holder for each position rather than reading rows on screen, so titles
        // outside the visible area count too.
        return (0 until adapter.itemCount).map { position ->
            val cell = adapter.createViewHolder(recycler, 0)
            adapter.bindViewHolder(cell, position)
            cell.caption.text.toString()
        }
    }

    @Test
    fun bundledAppsForTheLanguageWithoutThisApp() {
        start()
        val titles = appTitles()
        assertEquals(47, titles.size)
        assertEquals("Original Tarot", titles[0])
        assertTrue("Wicca" !in titles)
        clickItem(R.id.appsRecycler, 0)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("http://bit.ly/newtarotapp", open.dataString)
    }

    @Test
    @Config(qualifiers = "es")
    fun anotherLanguageGetsItsOwnTitles() {
        start()
        assertEquals("Tarot Original", appTitles()[0])
    }

    @Test
    fun theServersListReplacesTheBundledOne() {
        startServer()
        start()
        idle(20)
        assertEquals(listOf("Moon Calendar", "Witches Runes", "Fairy Tarot"), appTitles())
    }

    @Test
    fun noAnswerKeepsTheBundledListAndABadBodyStopsFetching() {
        start()
        assertEquals(47, appTitles().size)
        // A temporary folder whose apps-en.json is not JSON, so the fetched body fails to parse.
        val data = Files.createTempDirectory("apps")
        File(data.toFile(), "apps-en.json").writeText("not json")
        startServer(data)
        stop()
        start()
        idle(20)
        assertEquals(47, appTitles().size)
        // Even with a valid body now served, the next start still shows 47, so the earlier bad
        // body stopped further fetching.
        File(data.toFile(), "apps-en.json").writeText(File("stubs/servers/apps-en.json").readText())
        stop()
        start()
        idle(20)
        assertEquals(47, appTitles().size)
    }

    @Test
    fun aListThatArrivesAfterTheMenuIsGoneIsLeftAlone() {
        startServer()
        start()
        val menu = fragment
        stop()
        // Calls the private fetchApps on a fragment whose activity is already destroyed. The test
        // passes if the late answer throws nothing.
        MenuFragment::class.java.getDeclaredMethod("fetchApps").apply { isAccessible = true }.invoke(menu)
        start()
    }

    @Test
    fun featuredCardsOpenWallpapersAndArticles() {
        start()
        assertEquals(View.VISIBLE, find<View>(R.id.featuredLayout).visibility)
        click(R.id.featuredFirstCard)
        assertTrue(fragment is wallpapers)
        activity.onBackPressed()
        idle()
        click(R.id.featuredSecondCard)
        assertTrue(fragment is articles)
    }

    @Test
    fun christmasDecorationShowsFromTheEighthOfDecember() {
        start()
        val today = Calendar.getInstance()
        // Worked out from the real date, so the expected state changes with the calendar: visible
        // and animated from 8 December to the end of the month.
        val christmas = today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DAY_OF_MONTH) >= 8
        assertEquals(if (christmas) View.VISIBLE else View.GONE, find<View>(R.id.christmasDecoration).visibility)
        assertEquals(christmas, find<View>(R.id.christmasDecoration).animation != null)
    }
}
