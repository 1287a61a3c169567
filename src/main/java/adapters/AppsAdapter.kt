package adapters

import android.content.Context
import com.bumptech.glide.Glide
import model.AppInfo
import selnolin.oraculodiosas.tarotdiosas.MainActivity
import selnolin.oraculodiosas.tarotdiosas.R

/** The more-apps grid: each app's icon and title; a tap opens its link. */
class AppsAdapter(context: Context, private val activity: MainActivity, apps: ArrayList<AppInfo>) :
    CellAdapter<AppInfo>(context, apps) {

    override fun bind(cell: Cell, item: AppInfo) {
        cell.caption.text = item.title
        // The icon comes from imgLink when given, else from the drawable named by image.
        val drawable = context.resources.getIdentifier(item.image ?: "", "drawable", context.packageName)
        when {
            !item.imgLink.isNullOrEmpty() -> activity.loadImage(item.imgLink!!, cell.image)
            drawable != 0 -> cell.image.setImageResource(drawable)
            else -> cell.image.setImageResource(R.drawable.app_placeholder)
        }
    }

    override fun onClick(item: AppInfo, position: Int) = openLink(item.link)
}
