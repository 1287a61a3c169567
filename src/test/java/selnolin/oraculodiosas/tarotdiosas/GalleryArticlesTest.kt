/*
 * Checks two screens reached from the menu. In the card gallery, each of the 30 cells opens a
 * dialog with that card's title and text and records the tapped index. The article list's rows
 * come from MainActivity.getArticles(), and a tapped row opens its link with a view intent.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class GalleryArticlesTest : AppTest() {
    @Test
    fun galleryShowsThirtyCardsAndATapShowsThatCard() {
        start()
        click(R.id.moreButton)
        assertTrue(fragment is cartas)
        assertEquals(30, find<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        clickItem(R.id.recyclerView, 5)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.card5title), dialog.title)
        assertEquals(activity.getString(R.string.card5), dialog.message)
        // getSelectedIndex is read on the cartas class itself, so the tapped index is kept at
        // class level.
        assertEquals(5, cartas.getSelectedIndex())
    }

    @Test
    fun articlesListOverTheBlurredFirstImageAndATapOpensIt() {
        start()
        click(R.id.featuredSecondCard)
        assertTrue(fragment is articles)
        val recycler = find<RecyclerView>(R.id.recyclerView)
        assertEquals(MainActivity.getArticles().size, recycler.adapter!!.itemCount)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("The phases of the moon", first.findViewById<TextView>(R.id.cellCaption).text)
        // Extra rounds give the blurred background from the first article image time to be built
        // and posted.
        idle(20)
        assertNotNull(find<ImageView>(R.id.backgroundImage).drawable)
        clickItem(R.id.recyclerView, 1)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(MainActivity.getArticles()[1].link, open.dataString)
    }
}
