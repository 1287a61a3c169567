/*
 * Shows the three-card reading stored in CardPicker.pickedCards, and under it a one-time star
 * rating prompt. onViewCreated fills the cards through bindCards and wires the share and home
 * buttons. If no "rated" flag is saved, it also wires the five stars. Tapping a star calls
 * showStars, which records the count in stars and reveals the rate button. onRateClicked then
 * hides the prompt, saves the flags, and opens the store page only for four or five stars. All
 * view access goes through binding, so it must happen between onCreateView and onDestroyView.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import databinding.ResultBinding

class Result : Fragment() {

    /**
     * Number of stars last tapped, 0 until a star is tapped; onRateClicked reads it to choose its
     * branch.
     */
    private var stars: Int = 0;
    /**
     * Prepended to each card number to form the body text name; only set to "card" when the gitano
     * deck is selected.
     */
    private var cardPrefix: String =""
    /**
     * The five star buttons in order, built only when no rating is saved; showStars uses index n-1
     * for star n.
     */
    private var buttons:ArrayList<ImageButton>?=null
    /**
     * Deck label handed to shareResult; only set when the gitano deck is selected.
     */
    private var deckName: String =""


    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: ResultBinding? = null
    /**
     * Non-null view of _binding; the !! throws if it is read while _binding is null.
     */
    private val binding get() = _binding!!

    private fun scrollToBottom() {
        // Scrolls down by rateLayout's bottom edge, measured inside its parent, which brings the
        // rating controls into view.
        binding.scrollView.smoothScrollBy(0,binding.rateLayout.bottom)
    }
    private fun onRateClicked (v: View) {
        // Four or five stars also send the user to the store listing; both branches hide the
        // prompt the same way.
        if (stars >=4) {
            (activity as MainActivity).setOpeningStore(true)
            binding.rateContent.visibility = View.GONE
            binding.rateButton.visibility = View.GONE
            binding.rateNote.visibility = View.GONE
            binding.rateTitle.text = getString(R.string.str_thanks)
            // Without a store app to open the page, the rating is still thanked and remembered.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            } catch (e: ActivityNotFoundException) {
            }
            (activity as MainActivity).saveFloat(1f, "rated")

        } else {

            binding.rateContent.visibility = View.GONE
            binding.rateButton.visibility = View.GONE
            binding.rateNote.visibility = View.GONE
            binding.rateTitle.text = getString(R.string.str_thanks)
            (activity as MainActivity).saveFloat(1f, "rated")

        }
        (activity as MainActivity).saveFloat(1f, "hasShownRateDialog")

    }

    private fun onShareClicked(shareAnim: Animation, v: View) {
        binding.shareButton.startAnimation(shareAnim)
        val currentResult = getString(R.string.str_share_header)
        val appInfo = getString(R.string.str_app_info)
        (activity as MainActivity).shareResult(CardPicker.pickedCards,deckName,currentResult,appInfo,(activity as MainActivity).getStringByName("shareres"))

    }

    private fun onStar1Clicked (v: View) {
        showStars(1)
    }

    private fun onStar2Clicked (v: View) {
        showStars(2)
    }

    private fun onStar3Clicked (v: View) {
        showStars(3)
    }

    private fun onStar4Clicked (v: View) {
        showStars(4)
    }

    private fun onStar5Clicked (v: View) {
        showStars(5)
    }

    /**
     * Clears all five stars and then fills the first max of them, so a lower tap after a higher
     * one shrinks the selection; for example, max = 3 fills indices 2, 1 and 0.
     */
    private fun showStars (max: Int) {
        // Posted to the view's queue, so the scroll runs after this method has made rateNote and
        // rateButton visible.
        binding.scrollView.post {
            this.scrollToBottom()
        }
        binding.rateButton.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.scale))
        binding.star1.setBackgroundResource(R.drawable.star_unselected)
        binding.star2.setBackgroundResource(R.drawable.star_unselected)
        binding.star3.setBackgroundResource(R.drawable.star_unselected)
        binding.star4.setBackgroundResource(R.drawable.star_unselected)
        binding.star5.setBackgroundResource(R.drawable.star_unselected)
        for (i in max - 1 downTo 0) {
            buttons!![i].setBackgroundResource(R.drawable.star_selected)
        }
        binding.rateNote.visibility = View.VISIBLE
        binding.rateButton.visibility = View.VISIBLE
        stars = max
        binding.rateButton.alpha= 1F
        // Setting the listener on every star tap replaces the previous one, and onRateClicked
        // reads the latest stars value.
        binding.rateButton.setOnClickListener {
            onRateClicked(it)

        }
    }

    fun bindCards(){
        // Each of the three slots takes its drawable from "carta" plus the card number and its
        // title from "card" plus the number plus "title"; card 7 gives "carta7" and "card7title".
        // pickedCards needs at least three entries.
        val imageResId = resources.getIdentifier("carta" + CardPicker.pickedCards[0], "drawable", activity?.packageName)
         binding.cardImage1.setImageResource(imageResId)
        // Converted by hand and applied in pixels below, so the 16 dp size is not scaled again by
        // the system.
        val txtSize = dpToPx(16.0f, requireContext())
        val toPrint = "Number1: "+CardPicker.pickedCards[0] + "Number2: "+CardPicker.pickedCards[1] + " Number3:  "+CardPicker.pickedCards[2]
        println(toPrint)
        binding.cardText1.setTypeface(Typeface.SERIF)
        binding.cardText2.setTypeface(Typeface.SERIF)
        binding.cardText3.setTypeface(Typeface.SERIF)
        binding.cardText1.setTextColor(Color.parseColor("#FFFFFF"))
        binding.cardText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize)
        binding.cardText2.setTextColor(Color.parseColor("#FFFFFF"))
        binding.cardText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize)
        binding.cardText3.setTextColor(Color.parseColor("#FFFFFF"))
        binding.cardText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize)
        binding.cardTitle1.setText((activity as MainActivity).getStringByName("card"+CardPicker.pickedCards[0]+"title"))
        // Body text name is cardPrefix plus the number, e.g. "card7" in the gitano deck.
        binding.cardText1.setText((activity as MainActivity).getStringByName(cardPrefix+CardPicker.pickedCards[0]))
        val imageResId2 = resources.getIdentifier("carta" + CardPicker.pickedCards[1], "drawable", activity?.packageName)
        binding.cardImage2.setImageResource(imageResId2)
        binding.cardTitle2.setText((activity as MainActivity).getStringByName("card"+CardPicker.pickedCards[1]+"title"))
        binding.cardText2.setText((activity as MainActivity).getStringByName(cardPrefix+CardPicker.pickedCards[1]))
        val imageResId3 = resources.getIdentifier("carta" + CardPicker.pickedCards[2], "drawable", activity?.packageName)
        binding.cardImage3.setImageResource(imageResId3)
        binding.cardTitle3.setText((activity as MainActivity).getStringByName("card"+CardPicker.pickedCards[2]+"title"))
        binding.cardText3.setText((activity as MainActivity).getStringByName(cardPrefix+CardPicker.pickedCards[2]))

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ResultBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The gitano deck sets the action bar title, the text prefix and the share deck name
        // before bindCards reads them.
        if (MenuFragment.selectedType == "gitano") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.str_tarot_gitanos))
            cardPrefix = "card"
            deckName = "gitanotarot"
        }
        // Showing the result clears the activity's pending flag.
        if (MainActivity.isResultPending()) {
            MainActivity.setResultPending(false)
        }
        // Loaded once and reused on every share tap.
        val rotateAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)

        binding.shareButton.setOnClickListener(){
            onShareClicked(rotateAnim,it)
        }
        bindCards()
        binding.homeButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.nav_home))
        // Keeps the home button drawn above overlapping views.
        binding.homeButton.bringToFront()

        // A saved 1f means a rating was already given, so the prompt stays hidden and the star
        // listeners are never attached.
        if ((activity as MainActivity).getSavedFloat("rated") == 1f){
            binding.rateLayout.visibility = View.GONE

        } else {
            binding.star1.setOnClickListener(){
                onStar1Clicked(it)
            }
            binding.star2.setOnClickListener(){
                onStar2Clicked(it)
            }
            binding.star3.setOnClickListener(){
                onStar3Clicked(it)
            }
            binding.star4.setOnClickListener(){
                onStar4Clicked(it)
            }
            binding.star5.setOnClickListener(){
                onStar5Clicked(it)
            }
            // List order must match star order because showStars fills by index.
            buttons=  arrayListOf( binding.star1, binding.star2, binding.star3, binding.star4,  binding.star5)
            binding.rateLayout.visibility = View.VISIBLE
            // The note and rate button stay hidden until the first star tap.
            binding.rateNote.visibility = View.GONE
            binding.rateButton.visibility = View.GONE
        }
    }
    fun dpToPx(dp: Float, context: Context): Float {
        // Multiplies by the screen density factor; 16 dp at density 2.0 gives 32 px.
        return dp * context.resources.displayMetrics.density
    }
}
