package adapters

import android.content.Context
import model.Article
import selnolin.oraculodiosas.tarotdiosas.MainActivity

/** The articles list: each article's image and title; a tap opens it. */
class ArticlesAdapter(context: Context, private val activity: MainActivity, articles: ArrayList<Article>) :
    CellAdapter<Article>(context, articles) {

    override fun bind(cell: Cell, item: Article) {
        cell.caption.text = item.title
        activity.loadImage(item.imageUrl!!, cell.image)
    }

    override fun onClick(item: Article, position: Int) = openLink(item.link)
}
