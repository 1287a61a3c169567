/*
 * Shows a three-card yes-or-no reading: the picked cards' images and titles plus a positive or
 * negative message. The message depends on how many picked cards fall in a fixed favourable set.
 * onViewCreated clears the pending-result flag, binds the cards and sets MenuFragment.selectedType
 * to "sino". onStart and onStop start and stop the animated background, so it only runs while the
 * fragment is visible. Sharing sends only the first picked card.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import databinding.SinoTarotResultBinding

class SinoTarotResult : Fragment() {

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: SinoTarotResultBinding? = null
    private val binding get() = _binding!!

    private fun onShareClicked(v: View, shareAnim: Animation) {
        // Only pickedCards[0] is shared, under the fixed label "sinotarot".
        binding.shareButton.startAnimation(shareAnim)
        val currentResult = getString(R.string.str_share_header)
        val appInfo = getString(R.string.str_app_info)
        (activity as MainActivity).shareSingleResult(
            CardPicker.pickedCards[0],
            "sinotarot",
            currentResult,
            appInfo,
            (activity as MainActivity).getStringByName("shareres")
        )
    }

    fun bindCards() {
        // Drawables are resolved by name, "carta" plus the card number, in the app package.
        val imageResId = resources.getIdentifier("carta" + CardPicker.pickedCards[0], "drawable", activity?.packageName)
        val imageResId2 = resources.getIdentifier("carta" + CardPicker.pickedCards[1], "drawable", activity?.packageName)
        val imageResId3 = resources.getIdentifier("carta" + CardPicker.pickedCards[2], "drawable", activity?.packageName)
        binding.cardImage1.setImageResource(imageResId)
        binding.cardTitle1.setText((activity as MainActivity).getStringByName("card"+CardPicker.pickedCards[0]+"title"))
        binding.cardImage2.setImageResource(imageResId2)
        binding.cardTitle2.setText((activity as MainActivity).getStringByName("card"+CardPicker.pickedCards[1]+"title"))
        binding.cardImage3.setImageResource(imageResId3)
        binding.cardTitle3.setText((activity as MainActivity).getStringByName("card"+CardPicker.pickedCards[2]+"title"))
        // Two or more favourable cards give the positive answer
        var luckyCount = 0
        // Each entry in the list is checked, so a repeated favourable number counts again; picks
        // 1, 5, 20 give a count of 2 (positive), while 3, 4, 5 give 1 (negative).
        for (i in CardPicker.pickedCards) {
            if (i == 1 || i == 3 || i == 7 || i == 11 || i == 14 || i == 17 || i in 19..21) {
                luckyCount++
            }
        }
        if (luckyCount>=2){
            binding.messageText.text=getString(R.string.str_message_pos)
        } else{
            binding.messageText.text=getString(R.string.str_message_neg)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SinoTarotResultBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (MainActivity.isResultPending()) {
            MainActivity.setResultPending(false)

        }
        val rotateAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
        binding.shareButton.setOnClickListener(){
            onShareClicked(it,rotateAnim)
        }
        bindCards()
        // Set after bindCards, so other screens reading selectedType see the yes-or-no mode once
        // this result is shown.
        MenuFragment.selectedType = "sino"
        binding.homeButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.nav_home))
        binding.homeButton.bringToFront()

    }


    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so binding is already set here.
        binding.animatedView.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, and before onDestroyView clears the binding.
        binding.animatedView.stop()
        super.onStop()
    }
}
