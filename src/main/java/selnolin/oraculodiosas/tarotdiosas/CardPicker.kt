/*
 * Runs a card-drawing screen. Seven face-down flip views shake at random tilts and speeds. Tapping
 * one draws a card index that is not yet drawn in this reading, shows its drawable, flips the view
 * and fires two small confetti bursts. MenuFragment.selectedType sets the title, the instructions,
 * how many cards may be drawn and where the restart button navigates. The flags f1..f7 and
 * pickedCount track progress, and once pickedCount reaches cardCount a finish container fades in
 * and a delayed confetti emission starts at the restart button, while reset clears the flags and
 * the count before restart navigates.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.wajahatkarim3.easyflipview.EasyFlipView
import confetti.ConfettiManager
import databinding.CardPickerBinding
import java.util.Random
import androidx.navigation.Navigation

class CardPicker : Fragment() {
    /**
     * The binding is non-null only between onCreateView and onDestroyView. Reading binding outside
     * that window makes the !! throw.
     */
    private var _binding: CardPickerBinding? = null
    private val binding get() = _binding!!


    /**
     * Each flag marks whether its flip view has been tapped. The click handlers pass the old value
     * to revealCard, so once a flag is true, later taps on that view do nothing.
     */
    private var f1 = false
    private var f2 = false
    private var f3 = false
    private var f4 = false
    private var f5 = false
    private var f6 = false
    private var f7 = false
    /**
     * pickedCount is the number of cards drawn in this reading and also the next free slot in
     * pickedCards. cardCount is the limit set by the reading type.
     */
    private var pickedCount = 0
    private var cardCount = 0

    /**
     * The confetti emitter is created only when the last card is drawn. Until then it is null, and
     * the safe calls in startConfetti do nothing.
     */
    private var confetti: ConfettiManager? = null

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. The
     * delayed startConfetti is posted here.
     */
    private val handler = Handler()

    /**
     * setupRestartButton passes this fragment as both picker and picker1. The fragment resets its
     * flags and count before the activity is told and navigation to the chosen destination runs.
     */
    private fun restartAndNavigate(picker: CardPicker, picker1: CardPicker, destinationId: Int, view: View) {
        picker.reset()
        (picker.activity as MainActivity).onRestartReading()
        Navigation.findNavController(picker1.requireView()).navigate(destinationId)
        return
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = CardPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        (activity as MainActivity).setPickerVisibility(View.GONE)
        _binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Clears every pending message, including the startConfetti posted 200 ms after the last
        // draw, so it does not fire after the fragment stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Backs are loaded only when the selected card back has a name. Otherwise the layout's own
        // images stay. image must then be non-null or !! throws.
        if (MainActivity.selectedCardBack().name != "") {
            (activity as MainActivity).loadImage(
                MainActivity.selectedCardBack().image!!,
                binding.back1
            )
            (activity as MainActivity).loadImage(
                MainActivity.selectedCardBack().image!!,
                binding.back2
            )
            (activity as MainActivity).loadImage(
                MainActivity.selectedCardBack().image!!,
                binding.back3
            )
            (activity as MainActivity).loadImage(
                MainActivity.selectedCardBack().image!!,
                binding.back4
            )
            (activity as MainActivity).loadImage(
                MainActivity.selectedCardBack().image!!,
                binding.back5
            )
            (activity as MainActivity).loadImage(
                MainActivity.selectedCardBack().image!!,
                binding.back6
            )
            (activity as MainActivity).loadImage(
                MainActivity.selectedCardBack().image!!,
                binding.back7
            )
        }
        (activity as MainActivity).setPickerVisibility(View.VISIBLE)

        // Set before any tap, because both revealCard bursts read confettiResId.
        confettiResId = 2131230965
        // With any type other than the three below, destinationId and cardCount stay 0, so no card
        // can ever be drawn.
        var destinationId = 0
        when (MenuFragment.selectedType) {
            "gitano" -> {
                val string = (activity as MainActivity).getStringByName("tarot_angeles")
                // In each branch the action bar title changes only when the activity is an
                // AppCompatActivity with an action bar. The in-layout title is always set.
                val appCompatActivity =
                    activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    val supportActionBar = appCompatActivity.supportActionBar
                    if (supportActionBar != null) {
                        supportActionBar.title = string
                    }
                }
                binding.titleText.text = string
                binding.instructionsText.text = getString(
                    2131886222
                )
                destinationId = 2131296774
                // "gitano" and "sino" allow three draws and "carta" allows one. Three is also the
                // size of pickedCards.
                cardCount = 3
            }
            "sino" -> {
                val string = (activity as MainActivity).getStringByName("tarot_s_no")
                val appCompatActivity =
                    activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    val supportActionBar = appCompatActivity.supportActionBar
                    if (supportActionBar != null) {
                        supportActionBar.title = string
                    }
                }
                binding.titleText.text = string
                binding.instructionsText.text = getString(
                    2131886225
                )
                destinationId = 2131296841
                cardCount = 3
            }
            "carta" -> {
                val string = (activity as MainActivity).getStringByName("carta_del_d_a")
                val appCompatActivity =
                    activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    val supportActionBar = appCompatActivity.supportActionBar
                    if (supportActionBar != null) {
                        supportActionBar.title = string
                    }
                }
                binding.titleText.text = string
                binding.instructionsText.text = getString(
                    2131886223
                )
                destinationId = 2131296419
                cardCount = 1
            }
        }
        // Must run before any card is tapped, because revealCard and startConfetti read scaleMin
        // and scaleMax.
        configureForDensity()


        // The singular template is used for one card and the plural for any other count.
        // ignoreCase is true, so both "X" and "x" become the number, e.g. cardCount 3 puts "3"
        // into the plural template.
        if (cardCount == 1) {
            binding.remainingText.text = getString(
                2131886346
            ).replace("X", cardCount.toString(), true)
        } else {
            binding.remainingText.text = getString(
                2131886345
            ).replace("X", cardCount.toString(), true)
        }

        // Each view gets its own animation instance so each can have its own duration, 250 to 1600
        // ms inclusive. Each view is also tilted by a whole number of degrees from -20 to 20.
        val shake1 = AnimationUtils.loadAnimation(context, 2130771980)
        shake1.duration =
            (250..1600).random().toLong()
        val shake2 = AnimationUtils.loadAnimation(context, 2130771980)
        shake2.duration =
            (250..1600).random().toLong()
        val shake3 = AnimationUtils.loadAnimation(context, 2130771980)
        shake3.duration =
            (250..1600).random().toLong()
        val shake4 = AnimationUtils.loadAnimation(context, 2130771980)
        shake4.duration =
            (250..1600).random().toLong()
        val shake5 = AnimationUtils.loadAnimation(context, 2130771980)
        shake5.duration =
            (250..1600).random().toLong()
        val shake6 = AnimationUtils.loadAnimation(context, 2130771980)
        shake6.duration =
            (250..1600).random().toLong()
        val shake7 = AnimationUtils.loadAnimation(context, 2130771980)
        shake7.duration =
            (250..1600).random().toLong()
        binding.flipView1.rotation = (-20..20).random().toFloat()
        binding.flipView1.startAnimation(shake1)
        binding.flipView2.rotation = (-20..20).random().toFloat()
        binding.flipView2.startAnimation(shake2)
        binding.flipView3.rotation = (-20..20).random().toFloat()
        binding.flipView3.startAnimation(shake3)
        binding.flipView4.rotation = (-20..20).random().toFloat()
        binding.flipView4.startAnimation(shake4)
        binding.flipView5.rotation = (-20..20).random().toFloat()
        binding.flipView5.startAnimation(shake5)
        binding.flipView6.rotation = (-20..20).random().toFloat()
        binding.flipView6.startAnimation(shake6)
        binding.flipView7.rotation = (-20..20).random().toFloat()
        binding.flipView7.startAnimation(shake7)
        // Listeners are attached only after cardCount and the density scales are set, so no tap
        // can see their zero defaults.
        setupFlipListeners()
        setupRestartButton(this, destinationId)
    }

    private fun setupRestartButton(picker: CardPicker, destinationId: Int) {
        binding.restartButton
            .setOnClickListener { view: View -> restartAndNavigate(this, picker, destinationId, view) }
    }

    // Draws a card that is not among the picked ones yet and shows it on the given front image
    fun pickRandomCard(front: ImageView) {
        var card: Int
        var visited: Boolean
        // Redraws until the value differs from every card already drawn in this reading, e.g. with
        // 4 and 17 drawn, a roll of 17 repeats the loop.
        do {
            card = randomInRange(0, 29)
            visited = false
            for (i in 0 until pickedCount) {
                // The loop ends because at most two of the thirty values are ever excluded. It
                // checks only the slots of pickedCards filled in this reading.
                if (pickedCards[i] == card) {
                    visited = true
                }
            }
        } while (visited)
        // The slot is filled before pickedCount increments. The drawable name is "carta" plus the
        // index, e.g. index 7 looks up "carta7".
        pickedCards[pickedCount] = card
        front.setImageResource(
            resources.getIdentifier(
                "carta" + pickedCards[pickedCount],
                "drawable",
                activity?.packageName
            )
        )
        // The pre-increment makes the draw that reaches the limit trigger the finish, e.g. the
        // third of three. The fade-in waits one second and then runs for one second.
        if (++pickedCount == cardCount) {
            val fadeIn = AnimationUtils.loadAnimation(context, 2130771998)
            val finishAnimation = AnimationUtils.loadAnimation(context, 2130772010)
            fadeIn.duration = 1000L
            fadeIn.startOffset = 1000L
            binding.finishContainer.startAnimation(fadeIn)
            binding.finishContainer.visibility = View.VISIBLE
            binding.restartButton.startAnimation(finishAnimation)
            // The emitter is built here and emitted 200 ms later through handler, so onStop can
            // still cancel it.
            confetti = ConfettiManager(activity as MainActivity, 2000, 2131230988, 2000L, 2131296368)
            handler.postDelayed({ startConfetti(this) }, 200L)
        }
    }

    private fun onCard1Clicked(picker: CardPicker, view: View) {
        // f1 is read before it is set, so only the first tap on this view can reveal. A tap after
        // the limit is reached still sets the flag and locks the view without drawing.
        picker.revealCard(
            picker.binding.flipView1,
            picker.f1,
            picker.binding.front1
        )
        picker.f1 = true
        return
    }

    private fun onCard2Clicked(picker: CardPicker, view: View) {
            // Same pattern as onCard1Clicked for the second view.
            picker.revealCard(
                picker.binding.flipView2,
                picker.f2,
                picker.binding.front2
            )
            picker.f2 = true
    }

    private fun onCard3Clicked(picker: CardPicker, view: View) {
        picker.revealCard(
            picker.binding.flipView3,
            picker.f3,
            picker.binding.front3
        )
        picker.f3 = true
    }

    private fun onCard4Clicked(picker: CardPicker, view: View) {
        picker.revealCard(
            picker.binding.flipView4,
            picker.f4,
            picker.binding.front4
        )
        picker.f4 = true
    }

    private fun onCard5Clicked(picker: CardPicker, view: View) {
        picker.revealCard(
            picker.binding.flipView5,
            picker.f5,
            picker.binding.front5
        )
        picker.f5 = true
    }

    private fun onCard6Clicked(picker: CardPicker, view: View) {
        picker.revealCard(
            picker.binding.flipView6,
            picker.f6,
            picker.binding.front6
        )
        picker.f6 = true
    }

    private fun onCard7Clicked(picker: CardPicker, view: View) {
        picker.revealCard(
            picker.binding.flipView7,
            picker.f7,
            picker.binding.front7
        )
        picker.f7 = true
    }

    private fun setupFlipListeners() {
        // Each view has its own handler so that each checks and sets its own flag.
        binding.flipView1.setOnClickListener { view: View -> onCard1Clicked(this, view) }
        binding.flipView2.setOnClickListener { view: View -> onCard2Clicked(this, view) }
        binding.flipView3.setOnClickListener { view: View -> onCard3Clicked(this, view) }
        binding.flipView4.setOnClickListener { view: View -> onCard4Clicked(this, view) }
        binding.flipView5.setOnClickListener { view: View -> onCard5Clicked(this, view) }
        binding.flipView6.setOnClickListener { view: View -> onCard6Clicked(this, view) }
        binding.flipView7.setOnClickListener { view: View -> onCard7Clicked(this, view) }
    }

    /**
     * Both checks must pass: the view must be unrevealed and the reading must still have draws
     * left. Otherwise the tap changes nothing here.
     */
    private fun revealCard(flip: EasyFlipView?, f: Boolean, front: ImageView) {
        val counterShake = AnimationUtils.loadAnimation(context, 2130771999)

        if (!f) {
            if (pickedCount < cardCount) {

                // The remaining count is worked out before pickRandomCard increments pickedCount.
                // With cardCount 3 the taps give 2 (plural), 1 (singular) and then 0, which hides
                // the text with the counter animation. With cardCount 1 the first tap goes
                // straight to 0.
                if (cardCount - pickedCount - 1 == 1) {
                    binding.remainingText.text =
                        getString( 2131886346 )
                        .replace("X", (cardCount - pickedCount - 1).toString(), true)
                } else {
                    if (cardCount - pickedCount - 1 == 0) {
                        binding.remainingText.startAnimation(counterShake)
                        binding.remainingText.visibility = View.GONE
                    } else {
                        binding.remainingText.text = getString(
                            2131886345
                        ).replace("X", (cardCount - pickedCount - 1).toString(), true)
                    }
                }
                pickRandomCard(front)
                flip?.flipTheView()

                // Two 20-particle bursts from the flipped view mirror each other. The acceleration
                // angles are 270 and -270 and the rotation speeds have opposite signs. Both scale
                // values are raised by 0.3 above the density range.
                ConfettiManager(
                    activity, 20, confettiResId, 3000L
                )
                    .setSpeedRange (0.1f, 0.3f)
                    .setAcceleration (5e-05f, 270)
                    .setRotationSpeed (144.0f)
                    .setFadeOut (3000)
                    .setScaleRange (scaleMax + 0.3f, scaleMin + 0.3f)
                    .oneShot(flip, 20)

                ConfettiManager(
                    activity, 20, confettiResId, 3000L
                )
                    .setSpeedRange (0.1f, 0.3f)
                    .setAcceleration (5e-05f, -270)
                    .setRotationSpeed (-144.0f)
                    .setFadeOut (3000)
                    .setScaleRange (scaleMax + 0.3f, scaleMin + 0.3f)
                    .oneShot(flip, 20)
            }
        }
    }

    private fun startConfetti(picker: CardPicker) {
        // Any exception is swallowed, including the one binding's !! throws if the view is already
        // destroyed.
        try {
            confetti?.setSpeedRange (0.008f, 0.13f)
            confetti?.setRotationSpeed (144.0f)
            confetti?.setFadeOut(1000)
            confetti?.setScaleRange(scaleMin, scaleMax)
            confetti?.emit(binding.restartButton, 15)
        } catch (e: Exception) {
        }
    }

    fun randomInRange(min: Int, max: Int): Int {
        // Random is created on each call. The result lies in min..max, both inclusive, and requires
        // max >= min.
        return Random().nextInt(max - min + 1) + min
    }

    /**
     * Only the flags and pickedCount are cleared. Old entries in pickedCards stay but are ignored,
     * because pickRandomCard checks only the first pickedCount slots. cardCount stays as the last
     * reading set it.
     */
    fun reset() {
        f1 = false
        f2 = false
        f3 = false
        f4 = false
        f5 = false
        f6 = false
        f7 = false
        pickedCount = 0
    }

    /**
     * These stay at zero until onViewCreated sets confettiResId and configureForDensity sets the
     * scales.
     */
    private var confettiResId = 0
    private var scaleMin = 0.0f
    private var scaleMax = 0.0f

    private fun configureForDensity() {
        // The density bucket selects the confetti scale range, e.g. DENSITY_XHIGH gives 0.06 to
        // 1.2. Any densityDpi not listed, such as an in-between value, falls to 0.08 to 1.0.
        when (resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> {
                scaleMin = 0.002f
                scaleMax = 0.05f
                println("lowww")
            }
            DisplayMetrics.DENSITY_MEDIUM -> {
                scaleMin = 0.04f
                scaleMax = 0.8f
                println("med")
            }
            DisplayMetrics.DENSITY_HIGH -> {
                scaleMin = 0.04f
                scaleMax = 0.1f
                println("high")
            }
            DisplayMetrics.DENSITY_XHIGH -> {
                scaleMin = 0.06f
                scaleMax = 1.2f
                println("X")
            }
            DisplayMetrics.DENSITY_XXHIGH -> {
                scaleMin = 0.04f
                scaleMax = 0.8f
                println("XX")
            }
            DisplayMetrics.DENSITY_XXXHIGH -> {
                scaleMin = 0.04f
                scaleMax = 0.8f
                println("XXX")
            }
            else -> {
                scaleMin = 0.08f
                scaleMax = 1.0f
                println("other")
            }
        }
    }

    companion object {
        /**
         * Shared by all instances and readable from outside, but only this class can replace the
         * array. Its three slots hold the indices drawn in the current reading.
         */
        var pickedCards = IntArray(3)
            private set
    }
}
