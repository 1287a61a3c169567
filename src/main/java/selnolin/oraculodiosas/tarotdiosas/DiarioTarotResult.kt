/*
 * Shows the three cards in CardPicker.pickedCards with their images and titles, counts how many
 * are favourable, and displays one of a pair of diary texts chosen by that count and by a random
 * or stored variant. onViewCreated fixes firstDiary and the variant before any click can happen.
 * startDiaryReading, run from the reading button, then reads both texts of the same pair and hands
 * them with the cards to MainActivity.openReading. The home button navigates to the destinations
 * menu.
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

import databinding.DiarioTarotResultBinding

class DiarioTarotResult : Fragment() {

    private var _binding: DiarioTarotResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /** The number of the first of the two texts for the favourable count shown: 1, 3 or 5. */
    private var firstDiary = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DiarioTarotResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks one of two interpretations unless one was already stored
        var diaryState = (0..1).random()

        if (MainActivity.hasDiaryChoice) {
            // Clearing the flag makes a stored choice apply to one display only; later displays
            // pick at random again.
            MainActivity.hasDiaryChoice = false
            // Throws if the flag is set but no choice was stored.
            diaryState = MainActivity.diaryChoice!!
        }

        val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        // The variant is captured here, while firstDiary is read at click time, after the count
        // below has set it.
        binding.readingButton.setOnClickListener { view ->
            startDiaryReading(view, slideUp, diaryState)
        }

        setupCardViews()

        val homeButton = binding.homeButton
        homeButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_diarioTarotResult_to_DestinosMenuFragment))
        // Keeps the home button drawn above the card views.
        homeButton.bringToFront()

        var favorableCards = 0
        var unfavorableCards = 0

        // Cards 1, 3, 7, 11, 14, 17, 19, 20 and 21 count as favorable, all others as unfavorable
        (0..2).forEach { i ->
            when (CardPicker.pickedCards[i]) {
                1, 19, 17, 20, 14, 21, 3, 7, 11 -> favorableCards++
                else -> unfavorableCards++
            }
        }

        // Example: picked cards 1, 2 and 19 give two favourable and one unfavourable, so
        // firstDiary becomes 1, and variant 1 shows diario2.
        if (favorableCards > unfavorableCards) {
            firstDiary = 1
            if (diaryState == 0) {
                binding.resultText.text = (activity as MainActivity).getStringByName("diario1")
            } else {
                binding.resultText.text = (activity as MainActivity).getStringByName("diario2")
            }
        } else if (favorableCards < unfavorableCards) {
            firstDiary = 3
            if(diaryState == 0){
                binding.resultText.text = (activity as MainActivity).getStringByName("diario3")
            } else {
                binding.resultText.text = (activity as MainActivity).getStringByName("diario4")
            }
        } else {
            firstDiary = 5
            if (diaryState == 0) {
                binding.resultText.text = (activity as MainActivity).getStringByName("diario5")
            } else {
                binding.resultText.text = (activity as MainActivity).getStringByName("diario6")
            }
        }
    }

    private fun startDiaryReading(view: View, slideUp: Animation, diaryState: Int) {
        // Both texts of the pair are passed whichever variant is on screen; diaryState tells
        // openReading which one was shown.
        val reading = (activity as MainActivity).getStringByName("diario$firstDiary")
        val summary = (activity as MainActivity).getStringByName("diario${firstDiary + 1}")

        binding.readingButton.startAnimation(slideUp)
        (activity as MainActivity).openReading(CardPicker.pickedCards, "tarotDiario", diaryState, reading, summary)
    }

    /**
     * Each card number picks the drawable named carta followed by that number and the string named
     * card, number, title, and only the first three picked cards are shown.
     */
    fun setupCardViews() {
        binding.cardImage1.setImageResource(resources.getIdentifier("carta${CardPicker.pickedCards[0]}", "drawable", activity?.packageName))
        binding.cardTitle1.text = (activity as MainActivity).getStringByName("card${CardPicker.pickedCards[0]}title")

        binding.cardImage2.setImageResource(resources.getIdentifier("carta${CardPicker.pickedCards[1]}", "drawable", activity?.packageName))
        binding.cardTitle2.text = (activity as MainActivity).getStringByName("card${CardPicker.pickedCards[1]}title")

        binding.cardImage3.setImageResource(resources.getIdentifier("carta${CardPicker.pickedCards[2]}", "drawable", activity?.packageName))
        binding.cardTitle3.text = (activity as MainActivity).getStringByName("card${CardPicker.pickedCards[2]}title")
    }
}
