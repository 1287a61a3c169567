package selnolin.oraculodiosas.tarotdiosas

import ads.RewardedAd
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import model.Article
import model.CardBack
import org.json.JSONObject
import java.io.IOException

/**
 * Hosts the navigation graph, opening on MenuFragment. It loads the app's bundled data
 * (assets/data.json) and offers the fragments their shared services: preferences, images, texts,
 * sharing, rewarded ads and wallpapers.
 */
class MainActivity : AppCompatActivity() {

    /** The rewarded ad held ready to show, or null while none is loaded. */
    var rewardedAd: RewardedAd? = null
        private set
    private var rewardListener: RewardListener? = null
    private var openingStore = false
    private val preferences by lazy { getSharedPreferences("tarotdiosas", MODE_PRIVATE) }

    fun interface RewardListener {
        fun onReward()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (reverses.isEmpty()) {
            loadBundledData()
            onFeaturedLoaded?.invoke()
        }
        setContentView(R.layout.activity_main)
    }

    override fun onBackPressed() {
        // The wallpapers screen steps back through its own levels while it has a handler set.
        val handler = wallpapers.backHandler
        if (handler != null) handler() else super.onBackPressed()
    }

    private fun loadBundledData() {
        val data = JSONObject(assets.open("data.json").bufferedReader().use { it.readText() })
        featuredTag = data.getString("featuredTag")
        latestRandomId = data.getString("latestRandomId")
        data.forEach("featured") {
            featuredApps.add(MenuFragment.FeaturedApp(it.getString("title"), it.getString("image"), it.getString("link"), it.getString("tag")))
        }
        data.forEach("promo") { promoApps.add(MenuFragment.MenuEntry(it.getString("title"), it.getString("image"), it.getString("link"))) }
        data.forEach("reverses") { reverses.add(CardBack(it.getString("id"), it.getString("name"), it.getString("image"), it.getInt("type"))) }
        val categories = ArrayList<MenuFragment.CategoryItem>()
        data.forEach("categories") { categories.add(MenuFragment.CategoryItem(it.getString("name"), it.getString("type"))) }
        categoryList = categories
        data.forEach("wallpapers") {
            wallpaperList.add(MenuFragment.WallpaperItem(it.getString("title"), it.getString("type"), it.getString("imageUrl"), it.getString("link")))
        }
        data.forEach("articles") { articles.add(Article(it.getString("title"), it.getString("imageUrl"), it.getString("link"))) }
    }

    private fun JSONObject.forEach(name: String, add: (JSONObject) -> Unit) {
        val array = getJSONArray(name)
        for (i in 0 until array.length()) add(array.getJSONObject(i))
    }

    fun getPreference(key: String): String? = preferences.getString(key, null)

    fun savePreference(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /** -1F when nothing is stored under the key. */
    fun getSavedFloat(key: String): Float = preferences.getFloat(key, -1F)

    fun saveFloat(value: Float, key: String) {
        preferences.edit().putFloat(key, value).apply()
    }

    fun loadImage(url: String, imageView: ImageView) {
        Glide.with(this).load(url).into(imageView)
    }

    /** The string resource with that name, or "" when there is none. */
    fun getStringByName(name: String): String {
        val id = resources.getIdentifier(name, "string", packageName)
        return if (id == 0) "" else getString(id)
    }

    /** Shows or hides what only shows while cards are picked: the layer the confetti is drawn in. */
    fun setPickerVisibility(visibility: Int) {
        findViewById<View>(2131296368).visibility = visibility
    }

    fun onRestartReading() {
        setResultPending(true)
    }

    fun setOpeningStore(opening: Boolean) {
        openingStore = opening
    }

    fun runPendingAction() {
        hasPendingAction = false
    }

    fun shareResult(cards: IntArray, deck: String, header: String, appInfo: String, closing: String) {
        share(cards.toList(), deck, header, appInfo, closing)
    }

    fun shareSingleResult(card: Int, deck: String, header: String, appInfo: String, closing: String) {
        share(listOf(card), deck, header, appInfo, closing)
    }

    private fun share(cards: List<Int>, deck: String, header: String, appInfo: String, closing: String) {
        val text = StringBuilder(header).append("\n\n")
        for (card in cards) {
            text.append(getStringByName("card${card}title")).append("\n").append(getStringByName("card$card")).append("\n\n")
        }
        text.append(closing).append("\n").append(appInfo)
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, deck)
            .putExtra(Intent.EXTRA_TEXT, text.toString())
        startActivity(Intent.createChooser(send, header))
    }

    /**
     * Shows the reading of the cards for the variant: the first text for variant 0, the second for
     * any other, over each card's title and text. The variant is kept for the next result screen.
     */
    fun openReading(cards: IntArray, deck: String, variant: Int, reading: String, summary: String) {
        hasDiaryChoice = true
        diaryChoice = variant
        val message = cards.joinToString("\n\n") { getStringByName("card${it}title") + "\n" + getStringByName("card$it") }
        AlertDialog.Builder(this)
            .setTitle(if (variant == 0) reading else summary)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun loadRewarded() {
        if (rewardedAd == null) RewardedAd.load { rewardedAd = it }
    }

    fun isRewardedLoaded() = rewardedAd != null

    /** Shows the held ad, which is used up; the listener gets the reward. */
    fun showRewarded() {
        val ad = rewardedAd ?: return
        rewardedAd = null
        ad.show { rewardListener?.onReward() }
    }

    fun setRewardListener(listener: RewardListener) {
        rewardListener = listener
    }

    fun showLoading(show: Boolean) {
        findViewById<View>(R.id.loadingIndicator).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun addAnimToBtnShare(button: View) {
        button.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale))
    }

    /** Sets the image at link as the wallpaper of the screens chosen on the wallpapers panel. */
    fun applyWallpaper(link: String) {
        showLoading(true)
        Glide.with(this).asBitmap().load(link).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                showLoading(false)
                var screens = 0
                if (wallpapers.optionAEnabled) screens = screens or WallpaperManager.FLAG_SYSTEM
                if (wallpapers.optionBEnabled) screens = screens or WallpaperManager.FLAG_LOCK
                try {
                    WallpaperManager.getInstance(this@MainActivity).setBitmap(resource, null, true, screens)
                    showMessage(getString(R.string.wallpaper_applied))
                } catch (e: IOException) {
                    showMessage(getString(R.string.error_saved_wallpaper))
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                showLoading(false)
                showMessage(getString(R.string.error_saved_wallpaper))
            }
        })
    }

    companion object {
        /** Billing is absent: nothing here makes the user premium. */
        var isPremium = false
        var currentScreen = ""
        var blurRadius = 2F
        var overlayColor = Color.parseColor("#B31A0F2E")

        val reverses = ArrayList<CardBack>()
        /** The applied card back, and the one picked in the open panel. */
        var currentReverse: CardBack? = null
        var selectedReverse: CardBack? = null
        var onReverseSelected: ((String) -> Unit)? = null
        var onReverseClicked: ((CardBack) -> Unit)? = null

        val featuredApps = ArrayList<MenuFragment.FeaturedApp>()
        val promoApps = ArrayList<MenuFragment.MenuEntry>()
        var featuredTag = ""
        var onFeaturedLoaded: (() -> Unit)? = null

        val wallpaperList = ArrayList<MenuFragment.WallpaperItem>()
        var categoryList: ArrayList<MenuFragment.CategoryItem>? = null
        var latestRandomId = ""

        var hasPendingAction = false
        var hasDiaryChoice = false
        var diaryChoice: Int? = null
        private var resultPending = false
        private var selectedCard = ""
        private val articles = ArrayList<Article>()

        fun isResultPending() = resultPending

        fun setResultPending(pending: Boolean) {
            resultPending = pending
        }

        fun setSelectedCard(card: String) {
            selectedCard = card
        }

        fun getArticles() = articles

        /** The applied card back; before one is applied, the default back (id ""). */
        fun selectedCardBack(): CardBack = currentReverse ?: reverses.first { it.id == "" }
    }
}
