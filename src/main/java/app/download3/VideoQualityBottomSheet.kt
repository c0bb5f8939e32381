/*
 * Shows a full-height bottom sheet listing the download options for the post held by the hosting
 * browser screen, and starts downloads from it. onCreateDialog builds an expanded, non-draggable
 * sheet and installs its dialog listeners. onViewCreated then does four things in order: it loads
 * ads (an interstitial preload, then a banner or native ad chosen by remote config), gives every
 * content item of the post a file name and paths, wires the quality adapter and a thumbnail, and
 * observes the repository's quality LiveData. The post comes from the host activity through
 * getPostModel, so the names written here sit on the same model the adapter is handed afterwards.
 * showInterstitialAd runs the post-selection action at once for users without ads or with premium,
 * and otherwise hands an interstitial step to the UI thread; onDismiss frees the banner and native
 * placements.
 */
package app.download3

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding.VideoQualitySelectionBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import app.callbacks.ActionLambda
import app.ui.adapters.VideoQualityAdapter
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.BottomSheetShowListener
import availability.AdAvailability
import app.callbacks2.TaskCallback
import app.ui.dialog.ServiceFactory
import androidx.activity.result.contract.ActivityResultContracts
import app.util.BrowserHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.LiveDataObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.model.Platform
import j.DelayedRunnable
import threading.UiThreadRunner
import app.download4.AdFailedLogger
import app.download4.AdRequestDeniedLogger
import app.download4.AppUtils as CommonFunctions
import app.download4.logDebug
import app.download4.show
import app.download.DownloadViewModel
import java.io.File
import kotlin.random.Random

/**
 * The host may be null: hostContext falls back to the attached activity, and the no-argument
 * constructor uses that path.
 */
class VideoQualityBottomSheet(host: BrowserHost?) :
    BottomSheetDialogFragment(), TaskCallback {

    // The framework rebuilds the sheet (rotation, process restore) with no arguments; its host is
    // then the activity it is attached to.
    constructor() : this(null)
    /**
     * This is resolved on first read, not at construction. With a null host it needs an attached
     * activity that implements BrowserHost; otherwise requireActivity throws, or the cast fails.
     */
    val hostContext: BrowserHost by lazy { host ?: requireActivity() as BrowserHost }

    /**
     * Built in onViewCreated and null until then. Any code that reads it earlier in onViewCreated
     * gets null through the safe calls.
     */
    var adapter: VideoQualityAdapter? = null
    /**
     * Set in onCreateView from the inflated layout. Every view lookup in this class goes through
     * it.
     */
    var binding: VideoQualitySelectionBinding? = null
    var isProcessing = false
    /**
     * The Koin sharedViewModel is scoped to the hosting activity, so this sheet and its host read
     * the same repository and LiveData.
     */
    val viewModel: DownloadViewModel by sharedViewModel()
    var adapterClearedCalled = 0
    /**
     * Runs on the main looper. The Share button removes refreshTask from this handler before
     * dismissing.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val refreshTask = DelayedRunnable(this, 23)
    /** Downloads started since the last download-option interstitial (PostSelectionAction, ActionLambda 9). */
    var pendingCount = 0
    var adShown = false


    /**
     * DEFAULT_STYLE is applied together with the custom bottom-sheet theme in onCreate.
     */
    companion object {
        const val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL
    }

    override fun onError(error: String) {
    }

    /**
     * The job runs on the main dispatcher inside the fragment's lifecycleScope, so it is cancelled
     * when the fragment is destroyed. invokeSuspend is called directly with Unit.
     */
    override fun onStart2() {

        lifecycleScope.launch(Dispatchers.Main) {
            RefreshAdsJob(this@VideoQualityBottomSheet, null).invokeSuspend(Unit)
        }
    }

    override fun onFinish() {


    }

    /**
     * The position is only logged; selecting any quality simply closes the sheet, even after state
     * is saved.
     */
    fun onQualitySelected(pos: Int) {
        dismissAllowingStateLoss()
        Log.d("onViewCreatedCheckSheet", "clearQualityList: $pos")
    }

    /**
     * The property viewModel already generates a JVM getter named getViewModel. Renaming this
     * function avoids the clash of the two platform signatures.
     */
    @JvmName("viewModelOf")
    fun getViewModel(): DownloadViewModel = viewModel

    /**
     * The try covers only the launch call. An exception thrown inside the coroutine goes to the
     * scope and never reaches this catch.
     */
    fun loadVideoInfo(){
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                HideAdsDialogJob(this@VideoQualityBottomSheet, null).invokeSuspend(Unit)
            }

        } catch (e: Exception) {
        }

    }

    /**
     * The post is read from whichever browser screen hosts the sheet. Any other host falls into
     * the final cast and throws, and so does a detached fragment, whose activity is null.
     */
    fun getPostModel(): LocalPostModel? {
        return if (activity is InstagramBrowserActivty) {
            (activity as InstagramBrowserActivty).post
        } else if (activity is FacebookBrowserActivity) {
            (activity as FacebookBrowserActivity).post
        } else if (activity is DailyMotionBrowserFragment) {
            (activity as DailyMotionBrowserFragment).postModel
        } else if (activity is LinkedInBrowserActivity) {
            (activity as LinkedInBrowserActivity).localPost
        } else if (activity is TwitterBrowserActivity) {
            (activity as TwitterBrowserActivity).localPost
        } else if (activity is PintrestBrowserActivity) {
            (activity as PintrestBrowserActivity).localPost
        } else {
            (activity as InstagramBrowserActivty).post
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created; onCreate runs ahead of
        // onCreateDialog, so the theme applies to the dialog.
        setStyle(DEFAULT_STYLE, R.style.CustomBottomSheetDialogTheme)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment returns a BottomSheetDialog here, which is what allows the
        // cast to reach its behavior further down.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {


            // Get screen dimensions
            val displayMetrics = DisplayMetrics()
            // Only heightPixels is used, as the top inset of the coloured layer.
            val display: Display = it.windowManager.defaultDisplay
            display.getMetrics(displayMetrics)

            // Create and configure drawable
            val transparent = GradientDrawable()
            // This is the coloured sheet layer; the plain GradientDrawable above it has no colour
            // set and so stays transparent.
            val bottomSheet = GradientDrawable().apply {
              shape = GradientDrawable.RECTANGLE
              setColor(ContextCompat.getColor(requireContext(), R.color.screenbg) )
            }

            val layers = LayerDrawable(arrayOf(transparent, bottomSheet))
            // Pushing layer 1 down by the full screen height starts it below the visible area. For
            // example, with heightPixels 2400 the colour begins at y 2400, so on screen the window
            // background shows only the transparent layer.
            layers.setLayerInsetTop(1, displayMetrics.heightPixels)

            // The layered drawable replaces the window's own background.
            it.setBackgroundDrawable(layers)
        }

        // Configure bottom sheet behavior
        (dialog as BottomSheetDialog).behavior.let { it ->
            it.state = BottomSheetBehavior.STATE_EXPANDED
            // With dragging off, a swipe cannot collapse or dismiss the sheet. Closing is left to
            // the back key, the buttons, or a selection.
            it.isDraggable = false
            // The peek height is in pixels; it works together with the expanded state set just
            // above.
            it.peekHeight = 2000

        }

        // Set dismiss listeners
        dialog.setOnCancelListener(DialogInterface.OnCancelListener {
            // Cancelling turns into a plain dismiss.
            dialog.dismiss()
        })

        // A dismissal of the dialog is routed through the fragment, using the variant that
        // tolerates saved state.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            dismissAllowingStateLoss()
        })

        // Back is acted on only at ACTION_UP, and returning true consumes it. The ACTION_DOWN half
        // and every other key return false and keep their default handling.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss() // Exit the bottom sheet immediately
                true
            } else {
                false
            }
        })

        // A Dialog keeps a single listener of each kind, so these empty ones replace the dismiss
        // and cancel listeners set just above.
        dialog.setOnDismissListener { _ ->
        }
        dialog.setOnCancelListener {
        }
        dialog.setOnShowListener(BottomSheetShowListener(this, 1))
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment places the returned view into the
        // dialog itself.
        val view = inflater.inflate( R.layout.video_quality_selection,container,false)



        binding = VideoQualitySelectionBinding.bind(view)
        // The non-null assertion holds, because binding was assigned on the line before.
        return binding!!.root


    }


    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Each placement is freed only if it is currently showing: the banner is destroyed and the
     * native ad is released.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

            // Release the ads on dismissal
            if (AdManager.isAdShowing(AdPlacement.DOWNLOAD_OPTION_BANNER_AD)) {
                AdManager.destroyAd(AdPlacement.DOWNLOAD_OPTION_BANNER_AD)
            }
            if (AdManager.isAdShowing(AdPlacement.DOWNLOAD_OPTION_NATIVE)) {

                AdManager.releaseAd(AdPlacement.DOWNLOAD_OPTION_NATIVE )
            }


    }

    override fun onPause() {
        super.onPause()

    }


    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The order here matters: ads are requested, then the header and icon are set, then every
     * item's output path is written before the adapter is given the post, and only then is the
     * LiveData observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These replace, once again, the listeners installed in onCreateDialog and the sheet's
        // own; the last hands a dismissal (a tap outside, a cancel) back to the sheet.
        dialog?.setOnDismissListener { _ ->
        }
        dialog?.setOnCancelListener {
        }
        dialog?.setOnDismissListener { onDismiss(it) }

        // With a null context, the let returns null and null != true is true, so the premium check
        // passes. Ads are then gated by AdAvailability alone.
        if (AdAvailability.isAvailable(context) && context?.let { CommonFunctions.isPremiumUser(it) } != true) {

            // The interstitial is preloaded only when this check on its placement returns false.
            if (!AdManager.canShowSplash(AdPlacement.DOWNLOAD_OPTION_INTER)) {

                // Fetch the interstitial ad config
                val adConfign = AdPlacement.DOWNLOAD_OPTION_INTER.adConfig
                    .fetchAdConfigFromRemote("DOWNLOAD_OPTION_INTER")

                // If the ad config is received and it allows
                // to show the ad, then only load it. But if the ad config is not available,
                // then even load it, so that we can have a fallback when remote
                // config is not available!
                if (adConfign == null || adConfign.isAdShow) {

                    // This second premium check uses requireContext, which throws if the fragment
                    // has meanwhile been detached.
                    if (!CommonFunctions.isPremiumUser(requireContext())) {
                        logDebug(
                            "MonetizationPlanTag",
                            " DOWNLOAD_OPTION_INTER call"
                        )
                        // The sheet is passed as the owner, with a BannerAdCallback (kind 2) plus
                        // failure and denied-request loggers tied to the same placement.
                        AdManager.loadInterstitial(
                        this@VideoQualityBottomSheet,
                        AdPlacement.DOWNLOAD_OPTION_INTER,
                            BannerAdCallback(AdPlacement.DOWNLOAD_OPTION_INTER, this@VideoQualityBottomSheet, 2),
                            AdFailedLogger(AdPlacement.DOWNLOAD_OPTION_INTER, 1),
                            AdRequestDeniedLogger(AdPlacement.DOWNLOAD_OPTION_INTER, 1),
                        )
                    }
                }
            }


            // Fetch the native banner hybrid ad config
            val adConfigExperiment = AdPlacement.HandleDownloadOptionNativeBannerExperiment.adConfig
                .fetchAdConfigFromRemote("HandleDownloadOptionNativeBannerExperiment")

            // Logs the experiment's adType; the value is null when no config came back.
            logDebug(
                "MonetizationPlanTag",
                "startDownloadNativeBannerExp : adConfigExperiment:${adConfigExperiment?.adType}"
            )
            // Only when the hybrid ad config is received and it allows
            // to show the ad, load it as a banner or as a native
            if (adConfigExperiment != null && adConfigExperiment.isAdShow) {
                // Check if the ad is already loaded, then just quickly show it
                if (AdManager.isAdLoaded(AdPlacement.DOWNLOAD_OPTION_BANNER_AD)) {

                    // The container is made visible before the already loaded banner is placed
                    // into it.
                    binding?.dpAdContainer?.let { _view ->
                        _view.show()
                    }
                    // Show the ad
                    AdManager.showAd(AdPlacement.DOWNLOAD_OPTION_BANNER_AD, binding?.dpAdContainer)
                } else if (AdManager.isAdReady(AdPlacement.DOWNLOAD_OPTION_NATIVE)) {

                    // A banner that is already loaded takes priority over a ready native ad. Only
                    // when neither exists does adType decide what to load, and values other than 1
                    // and 2 load nothing.
                    binding?.dpAdContainer?.let { _view ->
                        _view.show()
                    }
                    // Show the ad
                    AdManager.showNativeAd(AdPlacement.DOWNLOAD_OPTION_NATIVE, binding?.dpAdContainer)
                } else if (adConfigExperiment.adType == 1) { // Banner ad
                    // Must be assigned before loadBannerAd: a failed banner runs it.
                    bannerAdCallback = AdTypeLambda(adConfigExperiment, this, 0)

                    // bannerAdShown is passed as false, and it is handed on to the
                    // AdFailureCallback.
                    loadBannerAd(




                        AdPlacement.DOWNLOAD_OPTION_BANNER_AD, false)
                } else if (adConfigExperiment.adType == 2) { // Native ad

                    nativeAdCallback = AdTypeLambda(adConfigExperiment, this, 1)

                    // nativeAdCallback is assigned just above, before the load starts, mirroring
                    // the banner path.
                    loadNativeAd(AdPlacement.DOWNLOAD_OPTION_NATIVE)
                }

            }
        }


        // The assertion throws if the layout lacks this view or binding is unset; after
        // onCreateView it is set.
        val tvHeader: TextView = binding?.textView12!!
        // The repository's adType id is the value mapped to a Platform for the icon chosen below.
        var qualityType = viewModel.repository.adType.id
        val ivPlateform: ImageView? = binding?.plateFormIcon
        // In remote mode, each known platform gets its own icon. An id that maps to none gets the
        // WhatsApp icon and leaves the header unchanged.
        if (viewModel.repository.isRemote) {


            if (ServiceFactory.platformFromId(qualityType) == Platform.DailyMotion) {
                ivPlateform?.setImageResource(R.drawable.dailymotion_item_icon)

                // The header shows the storage name of the first selected item. If a post list
                // exists but no item is selected, first() throws NoSuchElementException.
                tvHeader.text =
                adapter?.getPostModel()?.postsList?.filter { it.selected == true }?.first()?.storageFileName
            } else if (ServiceFactory.platformFromId(qualityType) == Platform.FACEBOOK) {
                tvHeader.text =
                    adapter?.getPostModel()?.postsList?.filter { it.selected == true }?.first()?.storageFileName
                ivPlateform?.setImageResource(R.drawable.fb_item_icon)
            } else if (ServiceFactory.platformFromId(qualityType) == Platform.Pinterest) {
                tvHeader.text =
                    adapter?.getPostModel()?.postsList?.filter { it.selected == true }?.first()?.storageFileName
                ivPlateform?.setImageResource(R.drawable.pintrest_item_icon)
            } else if (ServiceFactory.platformFromId(qualityType) == Platform.Vimeo) {
                tvHeader.text =
                    adapter?.getPostModel()?.postsList?.filter { it.selected == true }?.first()?.storageFileName
                ivPlateform?.setImageResource(R.drawable.vimeo_item_icon)
            } else if (ServiceFactory.platformFromId(qualityType) == Platform.TwiterX) {
                tvHeader.text =
                    adapter?.getPostModel()?.postsList?.filter { it.selected == true }?.first()?.storageFileName
                ivPlateform?.setImageResource(R.drawable.twitter_item_icon)
            } else if (ServiceFactory.platformFromId(qualityType) == Platform.LinkedIn) {
                tvHeader.text =
                    adapter?.getPostModel()?.postsList?.filter { it.selected == true }?.first()?.storageFileName
                ivPlateform?.setImageResource(R.drawable.linkedin_item_icon)
            } else if (ServiceFactory.platformFromId(qualityType) == Platform.INSTAGRAM) {
                tvHeader.text =
                    adapter?.getPostModel()?.postsList?.filter { it.selected == true }
                        ?.first()?.storageFileName
                ivPlateform?.setImageResource(R.drawable.instagram_item_icon)
            } else {
                ivPlateform?.setImageResource(R.drawable.ic_item_whatsapp)
            }


        } else {
            // In non-remote mode, the same first-selected-item name is used, with no icon change.
            tvHeader.text =
                adapter?.getPostModel()?.postsList?.filter {
                    it.selected == true
                }?.first()?.storageFileName


        }

        // Loop through the posts, and generate output path names
        // according to the platform and the content type
        val localModel = getPostModel()

        val context = this.context
        // Paths are assigned only when both a context and a post exist, and only when the post has
        // a list of items.
        if (context != null && localModel != null) {
            val postsList = localModel.postsList
            if (postsList != null) {

                // The index is concatenated as text after the timestamp, so items named in the
                // same millisecond still differ. For example, with a timestamp of 1000 and i = 2,
                // the name becomes Vimeo_10002.mp4.
                var i = 0

                for (mpdModel: PostContentModel in postsList) {


                    // Every item starts in the download directory; only the Facebook branch moves
                    // it.
                    var postPath: String = CommonFunctions.getDownloadDir(context).absolutePath.toString()
                    var audioPath = ""
                    // The platform is re-derived from the post for each branch. Pinterest and
                    // Instagram pick .jpg or .mp4 from isVideo, the other named platforms always
                    // use .mp4, and an unknown platform yields an empty name.
                    val fixedOutputName: String = if (localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                        Platform.Pinterest
                    ) {

                        if (!mpdModel.isVideo) {
                            "Pinterest_" + System.currentTimeMillis() + i + ".jpg"
                        } else {
                            "Pinterest_" + System.currentTimeMillis() + i + ".mp4"
                        }

                    } else if (localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                        Platform.Vimeo
                    ) {
                        "Vimeo_" + System.currentTimeMillis() + i + ".mp4"
                    } else if (localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                        Platform.LinkedIn
                    ) {

                            "LinkedIn_" + System.currentTimeMillis() + i + ".mp4"

                    } else if (localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                        Platform.DailyMotion
                    ) {

                           "DailyMotion_" + System.currentTimeMillis() + i + ".mp4"



                    } else if (localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                        Platform.TwiterX
                    ) {

                           "X(Twitter)_" + System.currentTimeMillis() + i + ".mp4"





                    } else if (localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                        Platform.FACEBOOK
                    ) {
                        // A Facebook post flagged hasAudio sends its video to the temp video
                        // directory, along with a temp .mp3 path in the internal app directory.
                        // That audio path carries the timestamp but not the index.
                        var outputName = "FB_" + System.currentTimeMillis() + i + ".mp4"
                        if (localModel.hasAudio == true) {
                            postPath = CommonFunctions.getTempVideoDirectory(context).absolutePath
                            audioPath =  CommonFunctions.getInternalAppDir(context).absolutePath +"/tempAudio" + System.currentTimeMillis() + "_" + ".mp3"
                        }
                        // An audio item overrides both the name and the directory, and goes to
                        // files/Music/<app_name>.
                        if (mpdModel.isAudio) {
                            outputName = "IG_SAVER__" + System.currentTimeMillis() + i + ".mp3"
                            // Audio files go to the app's music folder
                            val musicDir = File(
                                context.filesDir.path + "/Music/",
                                context.getString(com.karumi.dexter.R.string.app_name)
                            )
                            // mkdirs creates any missing parent folders; if the folder already
                            // exists, it is left as is.
                            if (!musicDir.exists()) {
                                musicDir.mkdirs()
                            }
                            postPath = musicDir.absolutePath
                        }
                        outputName
                    } else if (localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                        Platform.INSTAGRAM
                    ) {

                        if (!mpdModel.isVideo) {
                            "IG_SAVER_" + System.currentTimeMillis() + i + ".jpg"

                        } else {
                            "IG_SAVER_" + System.currentTimeMillis() + i + ".mp4"
                        }

                    } else {
                        ""
                    }

                    if (!mpdModel.isVideo &&
                                !(localModel.platform?.let { ServiceFactory.platformFromId(it.toInt()) } ==
                                        Platform.FACEBOOK)

                    ) postPath = CommonFunctions.getDownloadDir(context).absolutePath


                    println("QualitySelected whilesetting: $fixedOutputName")
                    // These writes change the content models in place, inside the post returned by
                    // getPostModel. With an empty name, filePath ends in a slash.
                    mpdModel.storageFileName = fixedOutputName

                    mpdModel.filePath = "$postPath/$fixedOutputName"
                    mpdModel.directoryPath = postPath
                    mpdModel.audioFilePathTemp = audioPath
                    // The index advances once per item, whichever branch produced its name.
                    i++

                }
            }
        }
        // The value is reset to false before observing. LiveData hands its current value to the
        // observer registered at the end once the view is active.
        viewModel.repository.qualityLiveData.value = false
        // The adapter gets a reference to this sheet and the post whose items were just named.
        adapter = VideoQualityAdapter( ActivityRef(this)).apply { postModel = this@VideoQualityBottomSheet.getPostModel() }

            binding?.let { _binding ->

                _binding.qualitiesList?.let {
                        recycler->
                    val size = getPostModel()?.postsList?.size ?: 0
                    // The layout manager is built from the recycler's own context, giving a
                    // vertical list.
                    recycler.layoutManager = LinearLayoutManager(recycler.context)
                    recycler.adapter =  adapter
                    if (
                        activity is FacebookBrowserActivity ||
                        activity is InstagramBrowserActivty ||
                        activity is LinkedInBrowserActivity

                    ) {
                        // These hosts showed a shimmer over the rows; the list here is a plain
                        // RecyclerView (the shimmer list library is not in the build).
                    }
                }
                _binding?.let { _binding ->
                    context?.let {
                        // Randomly select the url from available urls,
                        // and load the thumbnail

                        try {
                            // The thumbnail comes from a random item: its videoUrl when non-empty,
                            // else its imageUrl. A null URL becomes the text "null" inside the
                            // template, and an empty list makes random() throw, which is caught
                            // below.
                            var url: String?
                            val last = getPostModel()?.postsList?.random(Random.Default)?.videoUrl


                            url = if (last?.isNotEmpty() == true) {
                                "${getPostModel()?.postsList?.random(Random.Default)?.videoUrl}"
                            } else {
                                "${getPostModel()?.postsList?.random(Random.Default)?.imageUrl}"
                            }


                            // Glide is tied to this context; the placeholder stays in place until,
                            // or unless, the image loads.
                            Glide.with(it)
                                .load(url)

                                .placeholder(R.drawable.ic_item_download_video_placeholder)
                                .centerCrop()
                                .into(_binding.imgVideoThumnail)
                        } catch (e: Exception) {
                        }

                    }
                }

            }


        // Observing with viewLifecycleOwner removes the observer when the sheet's view is
        // destroyed, not when the fragment is.
        viewModel.repository.qualityLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 3))

        // The download flow itself is owned by the adapter.
        binding?.btnDownload?.setOnClickListener {

              adapter?.handleDownload()

        }
        // Share cancels any pending refreshTask on the main handler first, so it cannot run after
        // the sheet is dismissed.
        binding?.btnShare?.setOnClickListener {
            mainHandler.removeCallbacks(refreshTask)
            dismissAllowingStateLoss()

        }

    }
    /**
     * The native ad is loaded into the same container the banner uses, with BannerAdCallback kinds
     * 3 and 4 and no event logging.
     */
    fun loadNativeAd(placement: AdPlacement) {

        AdManager.loadNativeAd(
            this,
            placement,
            binding?.dpAdContainer,
            BannerAdCallback(placement, this, 3),
            AdFailureCallback(this),
            AdEventLogger.NO_OP_LOGGER,
            BannerAdCallback(placement, this, 4)
        )
    }
    /**
     * This holds the AdTypeLambda built from the experiment config in onViewCreated, set before
     * the native load starts.
     */
    var nativeAdCallback: AdTypeLambda? = null

    /**
     * The banner counterpart; the comment in onViewCreated notes that a failed banner load runs
     * it.
     */
    var bannerAdCallback: AdTypeLambda? = null

    /**
     * Each path ends in the same PostSelectionAction (kind 2): it runs directly here, or it is
     * passed along inside the interstitial step.
     */
    fun showInterstitialAd() {

        val dismissAction = PostSelectionAction(this, 2)

        // Without ad availability, or for premium users,
        // just run the action directly
        if (!AdAvailability.isAvailable(context))  {

            // With no ad availability, the action runs at once and no interstitial is involved.
            dismissAction.invoke()
            return
        } else if (context?.let { CommonFunctions.isPremiumUser(it) } == true) {

            // Premium users skip the interstitial in the same way. A null context leaves this
            // check false and falls through to the UI-thread step.
            dismissAction.invoke()
            return

        }

        // Otherwise, hand the interstitial placement over to the ui thread
        UiThreadRunner.runOnUi(this, ActionLambda(this, AdPlacement.DOWNLOAD_OPTION_INTER, dismissAction, 9))

    }


    /** Notifications were allowed (ActionCallback 5): the download goes on as after the Download button. */
    fun continueAfterPermission() {
        showInterstitialAd()
    }

    /**
     * bannerAdShown goes only to the failure callback. The two BannerAdCallbacks (kinds 0 and 1)
     * and the click and impression loggers share the placement.
     */
    fun loadBannerAd(placement: AdPlacement, bannerAdShown: Boolean) {
        logDebug(
            "MonetizationPlanTag",
            "loadExpBannerAd: banner call"
        )

        AdManager.loadBanner(
            this,
            placement,
            binding?.dpAdContainer,
            BannerAdCallback(placement, this, 0),
            AdFailureCallback(this, bannerAdShown),
            AdEventLogger.CLICK_LOGGER,
            AdEventLogger.IMPRESSION_LOGGER,
            BannerAdCallback(placement, this, 1)
        )
    }


    /**
     * Activity result launchers must be registered before the fragment starts; initializing one as
     * a property does this at construction. The permission result goes to ActionCallback kind 5.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            Log.d("intentLaunch", "launchActivityForResult: arrive2: ")
            // the notification permission's answer: a grant goes on with the download
            app.browser.tasks.ActionCallback(this, 5).onActivityResult(result)

        }

}
