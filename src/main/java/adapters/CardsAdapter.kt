package adapters

import android.app.AlertDialog
import android.content.Context
import android.view.View
import model.CardBack
import selnolin.oraculodiosas.tarotdiosas.MainActivity
import selnolin.oraculodiosas.tarotdiosas.R
import selnolin.oraculodiosas.tarotdiosas.cartas

/**
 * Serves two grids: the card backs of the menu's panel (selected one highlighted, locked ones
 * marked; a tap picks one) and the card gallery (each card "carta<n>"; a tap shows that card).
 */
class CardsAdapter private constructor(
    context: Context,
    private val activity: MainActivity,
    private val gallery: View?,
    items: List<Any>
) : CellAdapter<Any>(context, items) {

    constructor(context: Context, activity: MainActivity, backs: ArrayList<CardBack>) : this(context, activity, null, backs)

    constructor(context: Context, activity: MainActivity, cards: MutableList<Int>, view: View) : this(context, activity, view, cards)

    override fun bind(cell: Cell, item: Any) {
        if (item is CardBack) {
            if (item.id == "") cell.image.setImageResource(2131230971) else activity.loadImage(item.image!!, cell.image)
            // The lock rule of the menu's select button: not unlocked, not free, not premium, not the default.
            val locked = activity.getPreference("reverse" + item.id).isNullOrEmpty() && item.type != 1 && item.type != 2 &&
                !MainActivity.isPremium && item.id != ""
            cell.caption.text = if (locked) context.getString(2131886221) else if (item.id == "") context.getString(2131886220) else item.name
            if (item.id == MainActivity.selectedReverse?.id) cell.itemView.setBackgroundResource(R.color.panel)
        } else {
            cell.image.setImageResource(context.resources.getIdentifier("carta$item", "drawable", context.packageName))
            cell.caption.text = activity.getStringByName("card${item}title")
        }
    }

    override fun onClick(item: Any, position: Int) {
        if (item is CardBack) {
            MainActivity.onReverseClicked?.invoke(item)
            return
        }
        MainActivity.setSelectedCard(item.toString())
        cartas.setSelectedIndex(position)
        cartas.setIsFlipped(true)
        AlertDialog.Builder(gallery!!.context)
            .setIcon(context.resources.getIdentifier("carta$item", "drawable", context.packageName))
            .setTitle(activity.getStringByName("card${item}title"))
            .setMessage(activity.getStringByName("card$item"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
