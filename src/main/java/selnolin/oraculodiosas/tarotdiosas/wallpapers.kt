/*
 * A fragment that lets the user browse wallpapers in three levels and save or apply them. The
 * levels are a category list, a three-column grid of the chosen category, and a carousel with an
 * action panel. Category and wallpaper choices come back through the companion's callbacks, and
 * `backHandler` steps back through the same levels. The action button applies or downloads at once
 * when the wallpaper is unlocked or the user is premium. Otherwise it polls for a rewarded ad and
 * stores the unlock when the reward arrives. Downloads go through Glide into `BitmapSaveTarget`,
 * which writes to the MediaStore on Android Q and later, or to the public Pictures folder after a
 * storage permission check.
 */
package selnolin.oraculodiosas.tarotdiosas

import adapters.CarouselAdapter
import adapters.CategoryAdapter
import adapters.WallpaperGridAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import databinding.WallpapersBinding
import network.HttpRequest
import selnolin.oraculodiosas.tarotdiosas.MenuFragment.CategoryItem
import selnolin.oraculodiosas.tarotdiosas.MenuFragment.WallpaperItem
import utils.BlurUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class wallpapers : Fragment() {
	/**
	 * Backing field for `binding`. It is non-null only between onCreateView and onDestroyView, so
	 * `binding` throws if read outside that window.
	 */
	private var _binding : WallpapersBinding? = null
	private val binding get() = _binding!!
	/**
	 * Rebuilt each time a wallpaper is chosen from the grid. Other classes can read it, but only
	 * this fragment sets it.
	 */
	var carouselAdapter: CarouselAdapter? = null
		private set
	/**
	 * Together with `pendingBitmap`, it holds a save that is waiting for the storage permission on
	 * pre-Q devices. onRequestPermissionsResult reads both.
	 */
	private var pendingFileName: String? = null
	/**
	 * The same code is checked in onRequestPermissionsResult, so results for other requests are
	 * ignored.
	 */
	private val permissionRequestCode = 1001

	/**
	 * The pre-Q save path. It writes a full-quality JPEG straight into the public Pictures
	 * directory, then asks the media scanner to index the file. An IOException from opening or
	 * writing the stream only shows the error message.
	 */
	private fun saveBitmapToPictures(context: Context, bitmap: Bitmap, fileName: String) {
		try {
			// Obtener el directorio de la galería
			val picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
			// `FileOutputStream` truncates an existing file of the same name. The random UUID
			// names from `BitmapSaveTarget` keep that from happening here.
			val file = File(picturesDirectory, fileName)
			
			// Guardar el bitmap
			FileOutputStream(file).use { outputStream ->
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
			}
			
			// Escanear el archivo para que aparezca en la galería
			val uri = android.net.Uri.fromFile(file)
			// Without this scan the new file would not show up in gallery apps until the next
			// media scan.
			val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
			context.sendBroadcast(intent)
			
			(activity as MainActivity).showMessage(getString(R.string.saved_wallpaper_en_galeria))

		} catch (e: IOException) {
			(activity as MainActivity).showMessage(getString(R.string.error_saved_wallpaper))
		}
	}

	/**
	 * Chooses the save path by API level. Q and later insert a MediaStore row under Pictures and
	 * need no permission. Older versions need WRITE_EXTERNAL_STORAGE, or they defer the save until
	 * the permission result arrives.
	 */
	fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			val contentValues = ContentValues().apply {
				put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
				put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
				put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
			}
			val resolver = context.contentResolver
			// `insert` can return null, and that case is caught by the elvis branch below.
			val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
			try {
				// The `let` block evaluates to Unit when the stream opened. If `openOutputStream`
				// returns null, the block yields null, so the `?: run` branch also reports the
				// error. A null `uri` takes the same branch.
				uri?.let {
					resolver.openOutputStream(it)?.use { outputStream ->
						if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
							(activity as MainActivity).showMessage(getString(R.string.error_saved_wallpaper))
							return
						}
					}
				} ?: run {
					(activity as MainActivity).showMessage(getString(R.string.error_saved_wallpaper))
					return
				}
				// On this path `uri` is a content URI, not a file URI, when it reaches the scan
				// broadcast.
				val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
				context.sendBroadcast(intent)
				(activity as MainActivity).showMessage(getString(R.string.saved_wallpaper_en_galeria))
			} catch (e: IOException) {
				(activity as MainActivity).showMessage(getString(R.string.error_saved_wallpaper))
			}
		} else {
			// If the permission is already granted, the save is synchronous. Otherwise it is
			// stashed and finished in onRequestPermissionsResult.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				saveBitmapToPictures(context, bitmap, fileName)
			} else {
				// Only one pending save is kept, so a second denied request replaces the first.
				pendingBitmap = bitmap
				pendingFileName = fileName
				requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode)
			}
		}
	}

	/**
	 * The bitmap waiting for the storage permission. It stays referenced after the save runs.
	 */
	private var pendingBitmap: Bitmap? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// `attachToRoot` is false because the fragment manager adds the returned root itself.
		_binding = WallpapersBinding.inflate(inflater, container, false)
		return binding.root
		
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Undoes the FLAG_SECURE set in onViewCreated, so other screens can be captured again.
		activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
		_binding = null
		// Back presses elsewhere go to the activity again, not to this gone view's levels.
		backHandler = null

		selectedCategory = ""
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == permissionRequestCode) {
			// An empty `grantResults`, which happens when the request is interrupted, counts as a
			// denial.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permiso concedido, ahora podemos guardar la imagen
				pendingBitmap?.let { bitmap ->
					pendingFileName?.let { fileName ->
						saveBitmapToPictures(requireContext(), bitmap, fileName)
					}
				}
			} else {
				// Permiso denegado, mostrar un mensaje al usuario
				val locale = java.util.Locale.getDefault().language
				// Picks the text from the device language. For example, "fr" gives the French
				// line, and any unlisted language falls back to Spanish.
				val msg = when(locale) {
					"en" -> "Permissions to save the image not granted"
					"de" -> "Berechtigungen zum Speichern des Bildes nicht erteilt"
					"fr" -> "Permissions pour enregistrer l'image non accordées"
					"it" -> "Permessi per salvare l'immagine non concessi"
					"pt" -> "Permissões para salvar a imagem não concedidas"
					else -> "Permisos para guardar la imagen no otorgados"
				}
				(activity as MainActivity).showMessage(msg)
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
	override fun onViewCreated(view : View, savedInstanceState : Bundle?){
		super.onViewCreated(view, savedInstanceState)

		//Bluring the background

		val availableWallpapers = MainActivity.wallpaperList.filter{
			// Prefers wallpapers whose `type` contains `latestRandomId` for the blurred backdrop.
			// A null `type` throws here.
			it.type!!.contains(MainActivity.latestRandomId)
		}
		// Falls back to the first wallpaper overall, so `wallpaperList` must not be empty.
		var urlToUse = if (availableWallpapers.isNotEmpty()) {
			availableWallpapers[0].imageUrl!!
		} else MainActivity.wallpaperList[0].imageUrl!!

		// A small 150×300 decode is enough, because the image is blurred before it is shown.
		val requestOptions : RequestOptions = RequestOptions().override(150, 300)
		// `preload()` loads without a view target, so the listener is the only place the result is
		// used. Returning false from both callbacks lets Glide carry on with its normal handling.
		Glide.with(requireView()).load(urlToUse).apply(requestOptions).listener(object: RequestListener<Drawable> {
			override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) : Boolean {
				return false
			}

			override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
				try {
					// Any failure is swallowed, including `binding` throwing when the view is
					// already gone, so the backdrop just stays as it is.
					val bm = BlurUtil.blur(activity, resource.toBitmap(), 1F)
					binding.backgroundImage.setImageDrawable(BitmapDrawable(this@wallpapers.resources,bm))
					binding.backgroundImage.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in))
				} catch (e: Exception) {
				}
				return false
			}
		}).preload()

		(activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.cat_wallpapers_amp)
		// Block screenshots while this screen is shown
		activity?.window?.setFlags(
			WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE
		)

		// Hidden at start, and shown again only while onApplyClick waits for an ad.
		binding.loadingView.visibility = View.GONE

		//Empezar a cargar rewarded

		if (!rewardedLoadStarted) {
			// The flag lives in the companion, so the first rewarded load is requested once per
			// process and not on every visit.
			rewardedLoadStarted = true
			(activity as MainActivity).loadRewarded()
		}

		//Setting layouts visibility

		binding.gridLayout.visibility = View.GONE

		// All three levels start hidden, which leaves only the category list visible.
		binding.carouselLayout.visibility = View.GONE

		binding.wallpaperpan.visibility = View.GONE

		//Category selection

		var filteredList: List<WallpaperItem> = ArrayList()

		// Registers the back handler first, so a back press now leaves the grid instead of the
		// screen. It then builds `filteredList`, which the grid and later the carousel share.
		fun onCategorySelected(it: CategoryItem) {
			registerBackHandler()
			(activity as? AppCompatActivity)?.supportActionBar?.title = it.name
			filteredList = MainActivity.wallpaperList.filter { wallpaper ->
				if (it.type == "all") {
					// The "all" category keeps every wallpaper.
					true
				} else if (it.type == "sabbats") {
					// The sabbats category groups every sabbat
					wallpaper.type!!.contains("samhain") ||
						wallpaper.type!!.contains("yule") ||
						wallpaper.type!!.contains("imbolc") ||
						wallpaper.type!!.contains("ostara") ||
						wallpaper.type!!.contains("beltane") ||
						wallpaper.type!!.contains("litha") ||
						wallpaper.type!!.contains("lammas") ||
						wallpaper.type!!.contains("mabon") ||
						wallpaper.type!!.contains("sabbats")
				} else {
					// This is a substring match. For example, category type "moon" also matches a
					// wallpaper typed "fullmoon". A null `type` on either side throws.
					wallpaper.type!!.contains(it.type!!)
				}
			}
			binding.gridLayout.visibility = View.VISIBLE
			binding.wallpapersRecycler.setHasFixedSize(true)
			// A new GridLayoutManager and adapter replace the previous ones on every category
			// pick.
			binding.wallpapersRecycler.layoutManager = GridLayoutManager(context,3)
			val gridAdapter = context?.let {WallpaperGridAdapter(it, activity as MainActivity , filteredList)}
			binding.wallpapersRecycler.adapter = gridAdapter
			gridAdapter?.notifyDataSetChanged()
		}

		// Set on every onViewCreated, so the callback always refers to the current view's local
		// functions and state.
		categorySelectedCallback = { onCategorySelected(it) }
		if (selectedCategory != "") categorySelectedCallback?.invoke(MainActivity.categoryList!!.firstOrNull { it.type == selectedCategory }!!)

		//Wallpaper selection

		var selectedWallpaper = WallpaperItem()

		// A saved float of -1F for "wp" plus the title means not unlocked. Premium users are
		// always treated as unlocked and see "apply".
		fun updateDownloadState() {
			val wasGranted = (activity as MainActivity).getSavedFloat("wp" + selectedWallpaper.title)
			if (wasGranted == -1F && !MainActivity.isPremium) {
				binding.downloadText.text = getString(R.string.downloadWallp)
				binding.downloadIcon.setImageResource(R.drawable.download_wallpaper)
				binding.actionButton.setBackgroundResource(R.drawable.wallpaper_list)
			} else {

				//Readjusting buttons text

				binding.downloadIcon.setImageResource(R.drawable.download_already_made_icon)
				binding.downloadText.text = getString(R.string.apply)
				binding.actionButton.setBackgroundResource(R.drawable.status_wallpaper_list)
			}
		}

		fun scrollToItem() {
			// Scrolls the carousel to the chosen wallpaper's position in the shared
			// `filteredList`.
			val index = filteredList.indexOf(selectedWallpaper)
			binding.carouselRecyclerview.scrollToPosition(index)
		}

		// Switches from the grid to the carousel, showing the same `filteredList` in a new
		// CarouselAdapter. The tapped item becomes `selectedWallpaper`.
		fun onWallpaperSelected(it: WallpaperItem) {
			selectedWallpaper = it
			updateDownloadState()
			binding.gridLayout.visibility = View.GONE
			binding.carouselLayout.visibility = View.VISIBLE
			carouselAdapter = context?.let {
				CarouselAdapter(it, activity as MainActivity, filteredList, binding.carouselRecyclerview)
			}
			// The `!!` throws if the fragment has no context at this point.
			carouselAdapter!!.notifyDataSetChanged()
			binding.carouselRecyclerview.setAdapter(carouselAdapter)
			binding.carouselRecyclerview.set3DItem(false)
			binding.carouselRecyclerview.setInfinite(false)
			binding.carouselRecyclerview.setAlpha(true)
			binding.carouselRecyclerview.setFlat(false)
			binding.carouselRecyclerview.setIntervalRatio(0.7f)
			binding.carouselRecyclerview.setIsScrollingEnabled(true)
			// Each carousel stop updates `selectedWallpaper` and the button state, so the action
			// button always acts on the centred item. An out-of-range position is ignored.
			binding.carouselRecyclerview.setItemSelectListener(object : CarouselLayoutManager.OnSelected {
				override fun onItemSelected(position: Int) {
					try {
						selectedWallpaper = filteredList[position]
						updateDownloadState()
					} catch (e: Exception) {
					}
				}
			})
			// Posted so the scroll runs after the new adapter and layout settings have been
			// applied.
			binding.carouselRecyclerview.post {
				scrollToItem()
			}
		}

		// Runs blocking on the background thread started in onApplyClick. A successful send
		// records "logwallpaper" plus the title, so later applies of the same wallpaper skip the
		// request.
		fun sendLogRequest() {
			HttpRequest(
				url = "https://wallpapers.example/wicca/wallpaperLog.php",
				method = "POST",
				keys = arrayOf("id"),
				values = arrayOf(selectedWallpaper.title),
			).run {
				// The background thread that runs this cannot touch the activity's stored values
				// directly, so the save is posted to the UI thread, if the fragment still has an
				// activity.
				if (send() && isSuccessful()) {
					val main = this@wallpapers.activity as? MainActivity
					main?.runOnUiThread {
						main.saveFloat(1F, "logwallpaper" + (selectedWallpaper.title))
					}
				}
			}
		}

		// Glide downloads the full image from `link`, not `imageUrl`. The loading indicator stays
		// on until `BitmapSaveTarget` reports success or failure.
		fun onSetClickDownload() {
			(activity as MainActivity).showLoading(true)
			Glide.with(requireActivity())
				.asBitmap()
				.load(selectedWallpaper.link!!)
				.into(BitmapSaveTarget())
		}

		// At least one of the two options must be on, or nothing is applied.
		fun onSetClick() {
			if (!optionAEnabled && !optionBEnabled) {
				(activity as MainActivity).showMessage(getString(R.string.nothingToApply))
				return
			}
			(activity as MainActivity).applyWallpaper(selectedWallpaper.link!!)
		}

		// Makes the panel visible and loads both previews. It reattaches the three button
		// listeners each time the panel opens, and a new listener replaces the previous one.
		fun showWithAnimations() {
			binding.wallpaperpan.visibility = View.VISIBLE

			binding.wallpaperpan.startAnimation(
				AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
			)
			binding.panelContent.startAnimation(
				AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_full)
			)

			// Both previews show the same `imageUrl`, with a half-size thumbnail loaded first.
			Glide.with(requireActivity())
				.load(selectedWallpaper.imageUrl!!)
				.centerCrop()
				.thumbnail(0.5f)
				.into(binding.firstPreview)

			Glide.with(requireActivity())
				.load(selectedWallpaper.imageUrl!!)
				.centerCrop()
				.thumbnail(0.5f)
				.into(binding.secondPreview)

			(activity as MainActivity).addAnimToBtnShare(binding.downloadButton)
			(activity as MainActivity).addAnimToBtnShare(binding.closeButton)
			(activity as MainActivity).addAnimToBtnShare(binding.applyButton)

			binding.downloadButton.setOnClickListener {
				onSetClickDownload()
			}

			binding.closeButton.setOnClickListener {
				hidePanel()
			}

			binding.applyButton.setOnClickListener {
				onSetClick()
			}
		}

		// The blur is set up on the panel before it is made visible. `post` delays
		// showWithAnimations until after this call returns.
		fun applyBlur() {
			binding.wallpaperpan.setup(requireActivity(), binding.wallpaperpan, MainActivity.blurRadius, MainActivity.overlayColor)
			binding.wallpaperpan.apply{
				post{
					showWithAnimations()
				}
			}
		}

		// This is the action button handler. A locked wallpaper starts the rewarded-ad wait; an
		// unlocked one opens the panel.
		fun onApplyClick() {
			val wasGranted = (activity as MainActivity).getSavedFloat("wp" + selectedWallpaper.title)
			// Disables the button and shows two loading indicators, so the user cannot queue more
			// ad waits. Every exit of the poll below turns them off again, except the exit after
			// the view is gone.
			if (wasGranted == -1F && !MainActivity.isPremium) {
				(activity as MainActivity).showLoading(true)
				binding.loadingView.visibility = View.VISIBLE
				binding.actionButton.alpha = 0.5f
				binding.actionButton.isEnabled = false
				(activity as MainActivity).setRewardListener(object : MainActivity.RewardListener {
					override fun onReward() {
						//Save on cache and update UI values
						(activity as MainActivity).saveFloat(1F, "wp" + (selectedWallpaper.title))
						binding.downloadIcon.setImageResource(R.drawable.download_already_made_icon)
						binding.downloadText.text = getString(R.string.apply)
						binding.actionButton.setBackgroundResource(R.drawable.status_wallpaper_list)
						// Refreshes the carousel, so its items can redraw for the new unlock
						// state.
						carouselAdapter!!.notifyDataSetChanged()
					}
				})
				if (!(activity as MainActivity).isRewardedLoaded() && !MainActivity.isPremium) (activity as MainActivity).loadRewarded()
				val handler = Handler(Looper.getMainLooper())
				var attempts = 0
				// The first check runs at once and the rest run one second apart. Checks stop at
				// `attempts` 10, which gives at most 11 checks over about ten seconds.
				val delay = 1000L
				// Wait for the rewarded ad to load, giving up after 10 attempts
				handler.post(object : Runnable {
					override fun run() {
						// Returning without posting again ends the loop; only one check is ever
						// queued at a time. It ends too once the view is gone, taking the loading
						// indicator down.
						if (_binding == null) {
							(activity as? MainActivity)?.showLoading(false)
							return
						}
						// When the ad is ready it is shown. The unlock itself happens later in
						// `onReward`, not here.
						if ((activity as MainActivity).isRewardedLoaded()) {
							(activity as MainActivity).showRewarded()
							(activity as MainActivity).showLoading(false)
							binding.loadingView.visibility = View.GONE
							binding.actionButton.alpha = 1f
							binding.actionButton.isEnabled = true
							handler.removeCallbacks(this)

							return
						}
						// Trace: check 1 runs at 0 s with `attempts` 0 and bumps it to 1. Check 11
						// runs at about 10 s, sees 10 and gives up. Before giving up it requests a
						// new ad load and shows a message.
						if (attempts >= 10) {
							(activity as MainActivity).loadRewarded()
							binding.actionButton.alpha = 1f
							binding.actionButton.isEnabled = true
							(activity as MainActivity).showLoading(false)
							binding.loadingView.visibility = View.GONE
							(activity as MainActivity).showMessage(getString(R.string.msg))
							handler.removeCallbacks(this)
							return
						}
						attempts++
						handler.postDelayed(this, delay)
					}
				})
			} else {

				// INVISIBLE rather than GONE keeps the panel laid out while applyBlur sets it up.
				binding.wallpaperpan.visibility = View.INVISIBLE

				//Sending log

				val wasLogged = (activity as MainActivity).getSavedFloat("logwallpaper" + (selectedWallpaper.title))
				// Logs only once per title, based on the flag that sendLogRequest stores.
				if (wasLogged == -1F) {
					try {
						Thread{
							sendLogRequest()
						}.start()
					} catch (e : Exception){
					}
				}

				//Restoring static vars

				optionAEnabled = true
				optionBEnabled = true
				// Every time the panel opens, both options are reset to on, their pink look is
				// restored and the toggle listeners are set again.
				val pink = Color.parseColor("#BE3FF4")
				ImageViewCompat.setImageTintList(binding.optionAIcon, ColorStateList.valueOf(pink))
				binding.optionAButton.setBackgroundResource(R.drawable.autecutmo_actual)
				ImageViewCompat.setImageTintList(binding.optionBIcon, ColorStateList.valueOf(pink))
				binding.optionBButton.setBackgroundResource(R.drawable.autecutmo_actual)
				binding.optionBButton.setOnClickListener {
					toggleOptionB()
				}
				binding.optionAButton.setOnClickListener {
					toggleOptionA()
				}

				//Blurring the panel background

				applyBlur()
			}
		}

		// Set on every onViewCreated, like the category callback.
		wallpaperSelectedCallback = { onWallpaperSelected(it) }
		binding.actionButton.setOnClickListener {
			onApplyClick()
		}

		//Setting up categories recyclerview

		binding.categoriesRecycler.setHasFixedSize(true)
		binding.categoriesRecycler.layoutManager = GridLayoutManager(context, 1)
		// `categoryList` must be non-null here, or the `!!` throws.
		val categoryAdapter = context?.let {CategoryAdapter(it, activity as MainActivity , MainActivity.categoryList!!)}
		binding.categoriesRecycler.adapter = categoryAdapter
		categoryAdapter?.notifyDataSetChanged()

	}

	/**
	 * The handler is kept in the companion until handleBackPress leaves the grid or onDestroyView
	 * clears it.
	 */
	fun registerBackHandler() {
		backHandler = {
			handleBackPress()
		}
	}

	/**
	 * Steps back one level per call: panel, then carousel, then grid. A visible `loadingView`
	 * swallows the press. When nothing is visible, the call does nothing.
	 */
	private fun handleBackPress() {
		try {
			if (binding.loadingView.visibility == View.VISIBLE) return
			if (binding.wallpaperpan.isVisible) {
				binding.wallpaperpan.visibility = View.GONE
				return
			}
			if (binding.carouselLayout.isVisible) {
				binding.carouselLayout.visibility = View.GONE
				binding.gridLayout.visibility = View.VISIBLE
				return
			}
			// Leaving the grid clears `backHandler`, so the next back press is no longer routed
			// here.
			if (binding.gridLayout.isVisible) {
				(activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.cat_wallpapers_amp)
				binding.gridLayout.visibility = View.GONE
				backHandler = null
				return
			}
		} catch (e: Exception) {
			// Anything that fails while stepping back leaves this screen for home.
			backHandler = null
			Navigation.findNavController(requireView()).navigate(R.id.action_WallpaperFragment_to_Home)
		}
	}

	/**
	 * Flips option B and mirrors the new state in its tint and background. onSetClick reads the
	 * same flag.
	 */
	private fun toggleOptionB() {
		optionBEnabled = !optionBEnabled
		if (optionBEnabled) {
			val pink = Color.parseColor("#BE3FF4")
			ImageViewCompat.setImageTintList(binding.optionBIcon, ColorStateList.valueOf(pink))
			binding.optionBButton.setBackgroundResource(R.drawable.autecutmo_actual)
		} else {
			binding.optionBButton.background = null
			val grayWithAlpha = Color.parseColor("#D3BFBFBF")
			ImageViewCompat.setImageTintList(binding.optionBIcon, ColorStateList.valueOf(grayWithAlpha))
		}
	}

	private fun toggleOptionA() {
		optionAEnabled = !optionAEnabled
		if (optionAEnabled) {
			val pink = Color.parseColor("#BE3FF4")
			ImageViewCompat.setImageTintList(binding.optionAIcon, ColorStateList.valueOf(pink))
			binding.optionAButton.setBackgroundResource(R.drawable.autecutmo_actual)
		} else {
			binding.optionAButton.background = null
			val grayWithAlpha = Color.parseColor("#D3BFBFBF")
			ImageViewCompat.setImageTintList(binding.optionAIcon, ColorStateList.valueOf(grayWithAlpha))
		}
	}

	/**
	 * A Glide target for full-size downloads. Success and failure both hide the loading indicator
	 * that onSetClickDownload showed.
	 */
	private inner class BitmapSaveTarget : CustomTarget<Bitmap>() {
		override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
			(activity as MainActivity).showLoading(false)
			val context = requireContext()
			// A random UUID in the name gives each download its own file instead of overwriting an
			// earlier one.
			saveBitmapToGallery(context, resource, "wallpaper${UUID.randomUUID()}.jpg")
		}

		override fun onLoadCleared(placeholder: Drawable?) {
			// Método requerido pero no implementado
		}

		/**
		 * A failed download only shows the save error message, and no file is written.
		 */
		override fun onLoadFailed(errorDrawable: Drawable?) {
			(activity as MainActivity).showLoading(false)
			(activity as MainActivity).showMessage(getString(R.string.error_saved_wallpaper))
		}
	}

	private fun hidePanel() {
		binding.wallpaperpan.visibility = View.GONE
	}

	/**
	 * Static state shared by every instance of the fragment. The callbacks and option flags can be
	 * read from outside, but only this class sets them.
	 */
	companion object {
		var backHandler : (() -> Unit)? = null
		var optionAEnabled = true
			private set
		var optionBEnabled = true
			private set
		var wallpaperSelectedCallback : ((WallpaperItem) -> Unit)? = null
			private set
		var categorySelectedCallback : ((CategoryItem) -> Unit)? = null
			private set

		private var rewardedLoadStarted = false
		private var selectedCategory = ""
	}
}
