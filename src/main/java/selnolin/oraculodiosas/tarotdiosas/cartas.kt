/*
 * Shows a fixed set of thirty cards, numbered 0 to 29, in a three-column grid, leaving each card's
 * display and selection to CardsAdapter. A name passed to MainActivity.setSelectedCard is reset
 * each time the grid is created. The companion object holds a selected index and a flipped flag.
 * These outlive any single fragment instance, so they persist across visits.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import adapters.CardsAdapter
import databinding.CartasBinding

class cartas : Fragment() {

    private var adapter: CardsAdapter? =null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: CartasBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared by all instances of this fragment; not reset when a view is created or destroyed.
     */
    companion object {
        private var selectedIndex: Int = 0
        private var isFlipped: Boolean = false

        // Getters and Setters
        fun getSelectedIndex() = selectedIndex
        fun getIsFlipped() = isFlipped

        fun setSelectedIndex(index: Int) { selectedIndex = index }
        fun setIsFlipped(flipped: Boolean) { isFlipped = flipped }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = CartasBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setHasFixedSize(true)
        // Three columns over thirty items gives ten rows.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        MainActivity.setSelectedCard("")
        val list = mutableListOf<Int>()
        // Card numbers 0 through 29, inclusive, passed to the adapter in order.
        for (i in 0..29){
                list.add(i)
        }
        // The adapter also gets the root view; it is only built when a context is available.
        adapter = context?.let { CardsAdapter(it, (activity as MainActivity), list,requireView()) }
        binding.recyclerView.adapter = adapter
    }
}
