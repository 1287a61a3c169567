/*
 * Base for the app's Robolectric tests. start() builds MainActivity through its whole lifecycle,
 * the helpers drive it with clicks and navigation, and the activity is torn down after each test.
 * Static fields that outlive an activity are reset before every test, so one test's picks, back
 * choice or cached app list cannot leak into the next. The action helpers end with idle(), so work
 * posted from other threads has landed before the next assertion.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts MainActivity as a user would and drives it; the app's static state is reset per test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Null until start(), and activity throws if it is read before then.
     */
    private var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()

    @Before
    fun resetAppState() {
        MainActivity.isPremium = false
        MainActivity.currentReverse = null
        MainActivity.hasDiaryChoice = false
        MenuFragment.selectedType = ""
        wallpapers.backHandler = null
        CardPicker.pickedCards.fill(0)
        // cachedApps is private, so reflection sets it back to an empty string.
        MenuFragment::class.java.getDeclaredField("cachedApps").apply { isAccessible = true }.set(null, "")
    }

    @After
    fun stop() {
        // Null when no activity was started, and teardown then only idles.
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /** Lets background threads and Glide finish, and runs what they posted to the main thread. */
    fun idle(rounds: Int = 8) {
        // Each round sleeps 30 ms of real time for other threads, then runs 100 ms of main-looper
        // time. The default is 8 rounds.
        repeat(rounds) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    fun navigate(destination: Int) {
        Navigation.findNavController(activity, R.id.navHost).navigate(destination)
        idle()
    }

    /** Navigates at once, leaving what was posted to the main thread for the next idle(). */
    fun leaveFor(destination: Int) {
        Navigation.findNavController(activity, R.id.navHost).navigate(destination)
        // Runs the fragment transaction at once but, unlike navigate(), skips idle().
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.executePendingTransactions()
    }

    /**
     * The last child of the nav host, which is the destination on screen.
     */
    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.last()

    fun <T : View> find(id: Int): T = activity.findViewById(id)

    fun click(id: Int) {
        find<View>(id).performClick()
        idle()
    }

    fun clickItem(recyclerId: Int, position: Int) {
        val recycler = find<RecyclerView>(recyclerId)
        recycler.scrollToPosition(position)
        idle(2)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
}
