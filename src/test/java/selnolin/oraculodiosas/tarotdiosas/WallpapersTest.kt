/*
 * Walks the wallpaper screens reached from the first featured card: categories, a category's grid,
 * the carousel and the preview panel. Network calls are answered by StubServers from
 * stubs/servers, with a new server and a cleared wallpaperLog for each test. A wallpaper starts
 * locked. The first actionButton click unlocks it by saving 1 under "wp" plus its title, the next
 * opens the preview, and a later one logs the title on the server. Back leaves one level at a
 * time.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.app.WallpaperManager
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import servers.StubServers
import java.nio.file.Paths

class WallpapersTest : AppTest() {
    private var server: HttpsServer? = null

    @Before
    fun startServer() {
        server = StubServers.start("target/stub-tls.p12", "stubpass", 443, Paths.get("stubs/servers"))
        // Cleared so that each test sees only the titles it logged itself.
        StubServers.wallpaperLog.clear()
    }

    @After
    fun stopServer() {
        server?.stop(0)
    }

    private fun openWallpapers() {
        start()
        click(R.id.featuredFirstCard)
        assertTrue(fragment is wallpapers)
    }

    private fun shown(id: Int) = find<View>(id).visibility == View.VISIBLE

    private fun back() {
        activity.onBackPressed()
        idle()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun unlockApplyDownloadAndLogThenBackOneLevelAtATime() {
        openWallpapers()
        // The wallpaper screen sets FLAG_SECURE on the window.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        clickItem(R.id.categoriesRecycler, 1)
        assertTrue(shown(R.id.gridLayout))
        clickItem(R.id.wallpapersRecycler, 0)
        assertTrue(shown(R.id.carouselLayout))
        assertEquals("Unlock", find<TextView>(R.id.downloadText).text)

        click(R.id.actionButton)
        assertEquals(1F, activity.getSavedFloat("wp" + "Yule fire"))
        assertEquals("Apply", find<TextView>(R.id.downloadText).text)
        click(R.id.actionButton)
        idle(10)
        assertTrue(shown(R.id.wallpaperpan))

        // After A and then B, apply finds nothing to set. One more click on A then sets only the
        // system wallpaper, so the lock-screen bitmap stays null.
        click(R.id.optionAButton)
        click(R.id.optionBButton)
        click(R.id.applyButton)
        assertEquals(activity.getString(R.string.nothingToApply), toast())
        click(R.id.optionAButton)
        click(R.id.applyButton)
        idle(20)
        val wallpaperManager = shadowOf(WallpaperManager.getInstance(activity))
        assertNotNull(wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNull(wallpaperManager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertEquals(activity.getString(R.string.wallpaper_applied), toast())

        click(R.id.downloadButton)
        idle(20)
        assertEquals(activity.getString(R.string.saved_wallpaper_en_galeria), toast())
        // single() also asserts that exactly one image was inserted into the media store.
        val saved = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertEquals("image/jpeg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE))

        click(R.id.closeButton)
        // Closing and pressing actionButton again on the unlocked wallpaper logs its title once on
        // the server.
        click(R.id.actionButton)
        idle(10)
        assertEquals(listOf("Yule fire"), StubServers.wallpaperLog)

        back()
        assertTrue(!shown(R.id.wallpaperpan) && shown(R.id.carouselLayout))
        back()
        assertTrue(!shown(R.id.carouselLayout) && shown(R.id.gridLayout))
        back()
        assertTrue(!shown(R.id.gridLayout) && fragment is wallpapers)
        back()
        assertTrue(fragment is MenuFragment)
    }

    private fun openYuleFire() {
        openWallpapers()
        clickItem(R.id.categoriesRecycler, 1)
        clickItem(R.id.wallpapersRecycler, 0)
    }

    @Test
    fun failedDownloadAndApplyTakeTheLoadingDownWithAMessage() {
        openYuleFire()
        click(R.id.actionButton)
        click(R.id.actionButton)
        idle(10)
        val yule = MainActivity.wallpaperList.first { it.title == "Yule fire" }
        val link = yule.link
        // Points the link at an asset that does not exist, so both download and apply fail. The
        // finally block restores it because wallpaperList is held on MainActivity and read by
        // later tests.
        yule.link = "file:///android_asset/images/missing.png"
        try {
            listOf(R.id.downloadButton, R.id.applyButton).forEach { button ->
                click(button)
                idle(20)
                assertEquals(View.GONE, find<View>(R.id.loadingIndicator).visibility)
                assertEquals(activity.getString(R.string.error_saved_wallpaper), toast())
            }
        } finally {
            yule.link = link
        }
    }

    @Test
    fun leavingWhileTheAdIsAwaitedStopsWaitingAndBackStillWorks() {
        openYuleFire()
        // performClick runs without idle(), so the ad wait is still pending when the test leaves.
        find<View>(R.id.actionButton).performClick()
        leaveFor(R.id.nav_home)
        idle()
        assertEquals(View.GONE, find<View>(R.id.loadingIndicator).visibility)
        // No unlock was stored, so the value stays at -1.
        assertEquals(-1F, activity.getSavedFloat("wp" + "Yule fire"))
        back()
        assertTrue(fragment is wallpapers)
    }

    @Test
    fun aLogAnswerAfterLeavingIsLeftAlone() {
        // Uncaught exceptions from any thread are collected into a list rather than ending the
        // run, so a failure in a late callback shows up as an entry.
        val crashes = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            openYuleFire()
            click(R.id.actionButton)
            // The second click and stop() run while the test holds wallpaperLog's monitor. A
            // server that synchronizes on it therefore answers only after the activity is gone.
            synchronized(StubServers.wallpaperLog) {
                click(R.id.actionButton)
                stop()
            }
            // Waits up to 40 × 50 ms for the title to be logged, then 500 ms more for the answer
            // to reach the app.
            repeat(40) { if (StubServers.wallpaperLog.isEmpty()) Thread.sleep(50) }
            Thread.sleep(500)
            assertEquals(listOf("Yule fire"), StubServers.wallpaperLog)
            assertEquals(emptyList<Throwable>(), crashes.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        start()
    }

    @Test
    fun categoriesFilterAllSabbatsAndTypes() {
        openWallpapers()
        val grid = { find<RecyclerView>(R.id.wallpapersRecycler).adapter!!.itemCount }
        // Pairs each category with its expected grid size: 0 shows every wallpaper, 1 shows three,
        // 2 shows two and 3 shows one. The action bar title follows the category name.
        listOf(0 to MainActivity.wallpaperList.size, 1 to 3, 2 to 2, 3 to 1).forEach { (category, count) ->
            clickItem(R.id.categoriesRecycler, category)
            assertEquals(count, grid())
            assertEquals(MainActivity.categoryList!![category].name, activity.supportActionBar!!.title)
            back()
        }
    }
}
