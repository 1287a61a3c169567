/*
 * Checks the card-back panel opened by turnButton: choosing a back in reverseRecycler, the Select
 * or Unlock label, and how a chosen back is named, saved under "sel_rev" and used by the picker. A
 * locked back becomes usable only after the ad flow stores "1" under "reverse" plus its key. Free
 * types, stored unlocks and premium skip that step.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CardBacksTest : AppTest() {
    /**
     * Positions in reverseRecycler: 1 is a back that can be chosen at once, 3 one that must be
     * unlocked.
     */
    private val moon = 1
    private val sun = 3

    private fun openPanel() {
        click(R.id.turnButton)
        assertEquals(View.VISIBLE, find<View>(R.id.reverseView).visibility)
    }

    private fun selectText() = find<TextView>(R.id.reverseSelectText).text.toString()

    private fun reverseName() = find<TextView>(R.id.reverseName).text.toString()

    @Test
    fun freeBackIsAppliedToMenuAndPickerAndKeptAfterRestart() {
        start()
        assertEquals("Classic", reverseName())
        openPanel()
        clickItem(R.id.reverseRecycler, moon)
        assertEquals("Select", selectText())
        click(R.id.reverseSelectButton)
        assertEquals(View.GONE, find<View>(R.id.reverseView).visibility)
        assertEquals("Moon", reverseName())
        assertEquals("moon", activity.getPreference("sel_rev"))
        click(R.id.sinoButton)
        // A drawable whose resource differs from card_back_default shows that the chosen back
        // reached the yes/no picker.
        assertNotEquals(R.drawable.card_back_default, shadowOf(find<ImageView>(R.id.back1).drawable).createdFromResId)

        stop()
        // Cleared so that after the restart the name must come from the saved preference.
        MainActivity.currentReverse = null
        start()
        assertEquals("Moon", reverseName())
    }

    @Test
    fun lockedBackIsAppliedOnlyAfterTheRewardedAd() {
        start()
        openPanel()
        clickItem(R.id.reverseRecycler, sun)
        assertEquals("Unlock", selectText())
        // The first click on a locked back only unlocks it, and the name stays Classic until a
        // second click.
        click(R.id.reverseSelectButton)
        assertEquals("Classic", reverseName())
        assertEquals("1", activity.getPreference("reverse" + "sun"))
        assertEquals("Select", selectText())
        click(R.id.reverseSelectButton)
        assertEquals("Sun", reverseName())
    }

    @Test
    fun leavingTheMenuWhileAnAdIsAwaitedStopsWaiting() {
        start()
        openPanel()
        clickItem(R.id.reverseRecycler, sun)
        click(R.id.reverseSelectButton)
        // Clearing the unlock makes the next click wait for the ad again. The test leaves before
        // any answer and checks that no unlock was stored.
        activity.savePreference("reverse" + "sun", "")
        find<View>(R.id.reverseSelectButton).performClick()
        Thread.sleep(300)
        leaveFor(2131296420)
        idle()
        assertEquals("", activity.getPreference("reverse" + "sun"))
    }

    @Test
    fun closeKeepsTheAppliedBack() {
        start()
        openPanel()
        clickItem(R.id.reverseRecycler, moon)
        // Highlighting a back and then closing does not apply it.
        click(R.id.reverseCloseButton)
        assertEquals(View.GONE, find<View>(R.id.reverseView).visibility)
        assertEquals("Classic", reverseName())
    }

    @Test
    fun lockRuleSparesFreeTypesStoredUnlocksPremiumAndTheDefault() {
        start()
        openPanel()
        clickItem(R.id.reverseRecycler, 0)
        assertEquals("Select", selectText())
        clickItem(R.id.reverseRecycler, 2)
        assertEquals("Select", selectText())
        clickItem(R.id.reverseRecycler, sun)
        assertEquals("Unlock", selectText())
        activity.savePreference("reverse" + "sun", "1")
        clickItem(R.id.reverseRecycler, sun)
        assertEquals("Select", selectText())
        activity.savePreference("reverse" + "sun", "")
        MainActivity.isPremium = true
        clickItem(R.id.reverseRecycler, sun)
        assertEquals("Select", selectText())
        // The back at 3 has a type outside 1..2, so its Select labels above come from the stored
        // unlock and from premium.
        assertTrue(MainActivity.reverses[sun].type !in 1..2)
    }
}
