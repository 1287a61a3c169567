package adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selnolin.oraculodiosas.tarotdiosas.R

/** Base of the app's lists: each item is a cell with an image and a caption (layout item_cell). */
abstract class CellAdapter<T>(protected val context: Context, protected val items: List<T>) :
    RecyclerView.Adapter<CellAdapter.Cell>() {

    class Cell(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.cellImage)
        val caption: TextView = view.findViewById(R.id.cellCaption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Cell(LayoutInflater.from(context).inflate(R.layout.item_cell, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Cell, position: Int) {
        val item = items[position]
        holder.itemView.background = null
        bind(holder, item)
        holder.itemView.setOnClickListener { onClick(item, position) }
    }

    abstract fun bind(cell: Cell, item: T)

    open fun onClick(item: T, position: Int) {}

    /** Opens a web or store link in the app that handles it. */
    protected fun openLink(link: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
