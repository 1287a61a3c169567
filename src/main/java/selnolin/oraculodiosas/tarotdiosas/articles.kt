/*
 * Lists articles from MainActivity.getArticles() in a vertical RecyclerView, using the wallpapers
 * layout with its title replaced and the extra view hidden. Glide preloads a small copy of the
 * first article's image. When that image is ready, the listener blurs it with BlurUtil and fades
 * it in as the screen background. The article list must hold at least one entry, because its first
 * image is read without a check.
 */
package selnolin.oraculodiosas.tarotdiosas

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import adapters.ArticlesAdapter
import utils.BlurUtil
import databinding.WallpapersBinding

class articles : Fragment() {


        // This property is only valid between onCreateView and
        // onDestroyView.
        private var _binding: WallpapersBinding? = null
        private val binding get() = _binding!!

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)


        }

        override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
            _binding = WallpapersBinding.inflate(inflater, container, false)
            return binding.root
        }


        override fun onDestroyView() {
            super.onDestroyView()
            _binding = null
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The title and extra view are changed so the shared wallpapers layout can serve this
            // list.
            binding.titleText.setText(getString(R.string.str_wallpapers))
            binding.extraView.visibility = View.GONE

            // Reads index 0 directly, so an empty article list throws here.
            Glide.with(requireView())
                .load(MainActivity.getArticles()[0].imageUrl)
                .apply(RequestOptions().override(150, 300))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide continue its normal failure handling, and the
                        // background keeps its layout image.
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        // BlurUtil turns the downloaded drawable into a blurred bitmap, which
                        // becomes the screen background.
                        val blurredBitmap = BlurUtil.blur(
                                activity, resource.toBitmap(), 1.0f
                        )
                        binding.backgroundImage.setImageDrawable(BitmapDrawable(resources, blurredBitmap))
                        binding.backgroundImage.startAnimation(
                                AnimationUtils.loadAnimation(requireContext(), R.anim.anim_fade)
                        )
                        // Returning false leaves the result to Glide as well; with preload there
                        // is no view target, so the listener is where the image is used.
                        return false
                    }
                }).preload()

            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter is only built when the fragment has a context; otherwise the list stays
            // without one.
            val adapter = context?.let { ArticlesAdapter(it, (activity as MainActivity), MainActivity.getArticles()) }
            binding.recyclerView.adapter = adapter
            adapter?.notifyDataSetChanged()

        }
}
