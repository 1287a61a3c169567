/*
 * Plays the three readings end to end: yes/no, card of the day and the three-card reading. pick()
 * starts the app, opens a reading, flips the first cards and presses restartButton to reach the
 * result. The result's titles, texts and shared text are checked against CardPicker.pickedCards.
 * Other tests write chosen cards into pickedCards and go straight to a result to pin the answer
 * rules. The rest cover rating, the flip counter and the random draw.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.wajahatkarim3.easyflipview.EasyFlipView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

class ReadingsTest : AppTest() {
    private val flipViews = listOf(R.id.flipView1, R.id.flipView2, R.id.flipView3, R.id.flipView4, R.id.flipView5, R.id.flipView6, R.id.flipView7)
    /**
     * Card numbers counted as favourable by the answer rules checked below.
     */
    private val favourable = setOf(1, 3, 7, 11, 14, 17, 19, 20, 21)

    private fun text(id: Int) = find<TextView>(id).text.toString()

    private fun pick(button: Int, cards: Int) {
        start()
        click(button)
        repeat(cards) { click(flipViews[it]) }
        click(R.id.restartButton)
    }

    private fun sharedText(): String {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Reads the text from the intent wrapped in the chooser, and fails if either is missing.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun yesNoReadingShowsThreeCardsAndTheAnswerOfTheirCount() {
        pick(R.id.sinoButton, 3)
        assertTrue(fragment is SinoTarotResult)
        val cards = CardPicker.pickedCards.toList()
        assertEquals("card${cards[0]}title".let(activity::getStringByName), text(R.id.cardTitle1))
        assertEquals("card${cards[2]}title".let(activity::getStringByName), text(R.id.cardTitle3))
        // Two or more favourable cards out of three give the positive message. For example, 3, 8,
        // 20 holds 3 and 20, so the answer is positive.
        val expected = if (cards.count { it in favourable } >= 2) R.string.str_message_pos else R.string.str_message_neg
        assertEquals(activity.getString(expected), text(R.id.messageText))
        click(R.id.shareButton)
        val shared = sharedText()
        assertTrue(shared.contains(activity.getStringByName("card${cards[0]}")))
        // The shared text holds the first card's text but not the second's.
        assertFalse(shared.contains(activity.getStringByName("card${cards[1]}")))
        click(R.id.homeButton)
        assertTrue(fragment is MenuFragment)
    }

    @Test
    fun yesNoAnswerNeedsTwoFavourableCards() {
        start()
        listOf(intArrayOf(3, 8, 20) to R.string.str_message_pos, intArrayOf(1, 2, 4) to R.string.str_message_neg).forEach { (cards, message) ->
            cards.copyInto(CardPicker.pickedCards)
            navigate(2131296841)
            assertEquals(activity.getString(message), text(R.id.messageText))
        }
    }

    @Test
    fun cardOfTheDayShowsTheTextOfItsVariantAndOpensThatReading() {
        pick(R.id.cartaButton, 1)
        assertTrue(fragment is DiarioTarotResult)
        // There are six variant texts, diario1 to diario6, and the result must be one of them.
        val diaries = (1..6).map { activity.getStringByName("diario$it") }
        assertTrue(text(R.id.resultText) in diaries)
        click(R.id.readingButton)
        assertEquals(text(R.id.resultText), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        click(R.id.homeButton)
        assertTrue(fragment is MenuFragment)
    }

    @Test
    fun cardOfTheDayTextFollowsTheFavourableCountAndVariant() {
        start()
        // Cards 1, 5, 19 hold two favourable cards and give diario1 or diario2 by variant. Cards
        // 0, 2, 19 hold one and give diario3. Cards 0, 2, 4 hold none and give diario4.
        listOf(Triple(intArrayOf(1, 5, 19), 0, "diario1"), Triple(intArrayOf(1, 5, 19), 1, "diario2"),
            Triple(intArrayOf(0, 2, 19), 0, "diario3"), Triple(intArrayOf(0, 2, 4), 1, "diario4")).forEach { (cards, variant, key) ->
            cards.copyInto(CardPicker.pickedCards)
            MainActivity.hasDiaryChoice = true
            MainActivity.diaryChoice = variant
            navigate(2131296419)
            assertEquals(activity.getStringByName(key), text(R.id.resultText))
            assertFalse(MainActivity.hasDiaryChoice)
            click(R.id.readingButton)
            assertEquals(activity.getStringByName(key), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun threeCardReadingShowsTitlesAndTextsAndSharesAllThree() {
        pick(R.id.gitanoButton, 3)
        assertTrue(fragment is Result)
        val cards = CardPicker.pickedCards.toList()
        assertEquals(activity.getStringByName("card${cards[1]}title"), text(R.id.cardTitle2))
        assertEquals(activity.getStringByName("card${cards[1]}"), text(R.id.cardText2))
        // Under xxhdpi the text must be 16 times the density in pixels, which is 16 × 3 = 48.
        assertEquals(16F * activity.resources.displayMetrics.density, find<TextView>(R.id.cardText2).textSize)
        click(R.id.shareButton)
        val shared = sharedText()
        cards.forEach { assertTrue(shared.contains(activity.getStringByName("card$it"))) }
    }

    @Test
    fun highRatingOpensTheStoreAndAnyRatingIsRemembered() {
        pick(R.id.gitanoButton, 3)
        click(R.id.star3)
        // Three stars open no store page, show the thanks text and save 1 under rated.
        click(R.id.rateButton)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.str_thanks), text(R.id.rateTitle))
        assertEquals(1F, activity.getSavedFloat("rated"))

        // Once rated, returning to the result hides the rating panel.
        navigate(2131296774)
        assertEquals(View.GONE, find<View>(R.id.rateLayout).visibility)

        // Setting rated back to -1 lets the panel show again.
        activity.saveFloat(-1F, "rated")
        navigate(2131296774)
        click(R.id.star5)
        click(R.id.rateButton)
        // Five stars open the store page for this package.
        assertEquals("market://details?id=selnolin.oraculodiosas.tarotdiosas", shadowOf(activity).nextStartedActivity.dataString)

        activity.saveFloat(-1F, "rated")
        navigate(2131296774)
        // With checkActivities on, starting an activity nothing can handle throws. Four stars must
        // still record the rating.
        shadowOf(activity.application).checkActivities(true)
        click(R.id.star4)
        click(R.id.rateButton)
        assertEquals(1F, activity.getSavedFloat("rated"))
    }

    @Test
    fun pickingDrawsDistinctCardsUpToTheCountWithTheCounterFollowing() {
        start()
        click(R.id.gitanoButton)
        assertEquals("Three-card reading", activity.supportActionBar!!.title)
        assertEquals("3 cards left", text(R.id.remainingText))
        click(R.id.flipView1)
        assertEquals("2 cards left", text(R.id.remainingText))
        assertTrue(find<EasyFlipView>(R.id.flipView1).isFlipped)
        // A card that is already flipped cannot be picked again, so the counter stays the same.
        click(R.id.flipView1)
        assertEquals("2 cards left", text(R.id.remainingText))
        click(R.id.flipView2)
        assertEquals("1 card left", text(R.id.remainingText))
        assertEquals(View.GONE, find<View>(R.id.finishContainer).visibility)
        click(R.id.flipView3)
        assertEquals(View.GONE, find<View>(R.id.remainingText).visibility)
        assertEquals(View.VISIBLE, find<View>(R.id.finishContainer).visibility)
        // After the third pick, further cards stay face down.
        click(R.id.flipView4)
        assertFalse(find<EasyFlipView>(R.id.flipView4).isFlipped)
        assertEquals(3, CardPicker.pickedCards.distinct().size)
        assertTrue(find<android.view.ViewGroup>(2131296368).childCount > 0)
    }

    @Test
    fun cardZeroAndTheCardsOfEarlierReadingsCanBeDrawn() {
        start()
        click(R.id.gitanoButton)
        val picker = fragment as CardPicker
        // Makes 1000 single draws, each after a reset. Card 0 must come up, and some draw must
        // repeat the one before it. This shows that 0 is in range and that earlier picks are not
        // excluded from later readings.
        val draws = (1..1000).map {
            picker.reset()
            picker.pickRandomCard(find(R.id.front1))
            CardPicker.pickedCards[0]
        }
        assertTrue(0 in draws)
        assertTrue(draws.zipWithNext().any { (earlier, next) -> earlier == next })
    }
}
