/*
 * Runs the home screen, where the user pastes or types a link and sees a horizontal list of
 * platforms and a list of recent downloads. onCreateView must build the binding before
 * onViewCreated wires the lists, text watchers, click listeners, the network callback and the
 * banner timer. A link comes in from a shared link, the pending paste text or the clipboard. It
 * goes through onAdAvailable and checkPastedText, then submitLinkFromInput, and resolveUrlPlatform
 * picks a platform by URL prefix. Ads depend on premium status, connectivity and remote config,
 * and shared flags in viewModel.state keep the exit native load and the countdown timer in step
 * with pause and resume.
 */
package home

import adapters.DownloadButtonClickListener
import adapters.RecentDownloadsAdapter
import app.ads.AdPlacement as AdType
import ads.BannerAdManager
import ads.ConnectivityChecker
import app.ads.FunctionObserver
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ActivityResultHandler
import clicks.HomeClickListener
import clipboard.ClipboardTextCallback
import com.google.android.material.card.MaterialCardView
import com.hm.admanagerx.AdConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import databinding.FragmentHomeBinding
import decorations.SpacingItemDecoration
import downloads.DownloadHelper
import extensions.FragmentExt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui4.BackKeyListener
import app.ui.DownloadLambda as ResultCallback
import app.ui.ExpiryCountDownTimer as ExpCountDownTimer
import app.ui.HomeCallbacks as HomeListener
import app.ui.NativeAdExitCallback
import app.ui.UrlCheckTask as HomeRunnable
import app.ui.LocalPostQualityLoader
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import app.ui.UrlPasteCallback as OpenUrlCallback
import app.ui.BannerAdCallback
import app.ui.ClickCallbackLambda
import app.model.Platform
import app.download.DownloadViewModel as HomeViewModel
import app.audio.LiveDataObserver as NetworkStateObserver
import app.ui.adapters.VideoQualityAdapter
import app.download2.AppPrefs
import shared.DependencyProvider
import state.AppFlags
import app.actions.GuideButtonClickListener as RecentDownloadsUpdater
import app.download.jobs.AppLogger
import app.download4.AppUtils
import app.download4.NativeAdLoader as ExitNativeLoader
import app.download3.RequireActivityProvider as OwnerProvider
import app.download3.FragmentViewModelProvider as ViewModelInitializer
import watchers.LinkTextWatcher

class AdFragment : Fragment() {
    /**
     * Tag passed to AppLogger.debug by startExpCountDownTimer and loadExpBannerAd.
     */
    val logTag = "Monetization: Home->"
    /**
     * Null until onCreateView has found every required view; every later use goes through ?. so
     * calls made before that, or when the view is missing, do nothing.
     */
    var binding: FragmentHomeBinding? = null
    /**
     * Built on the first read of viewModel with no locking (mode NONE), so it must only be first
     * read from one thread; the same index goes to both constructors.
     */
    private val viewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, OwnerProvider(8, this), 8))
    private val sharedViewModel: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, OwnerProvider(9, this), 9))
    var downloadHelper: DownloadHelper? = null
    var downloaderAdapter: RecentDownloadsAdapter? = null
    var clipboardChecked = false
    var isLinkHandled = false
    /**
     * Synchronized mode, so the first read from any thread builds the value exactly once.
     */
    val appPrefsLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 7))

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is created; results are passed to ActivityResultHandler
     * with this fragment.
     */
    val activityLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 9))

    init {
        // The object is not kept, so only its constructor runs here.
        HomeFragmentCallback(this)
    }

    /**
     * When true, onAdAvailable sends the text through examineClipboard instead of submitting the
     * field directly.
     */
    var clipboardPending = false
    /**
     * Set when onAdAvailable submits a shared link, so the clipboard branch of the same call is
     * skipped; it is reset to false at the end of every onAdAvailable call.
     */
    var adVisible = false
    /**
     * Used once by startPasteCheck, trimmed, then set to null; it is kept when startPasteCheck
     * returns early because a dialog fragment is showing.
     */
    var pendingPasteText: String? = null
    /**
     * Re-entry guard for startAdFlow: while true, startAdFlow returns false without posting
     * anything.
     */
    var isNavigating: Boolean = false
    val mainHandler = Handler(Looper.getMainLooper())
    // Shown while a pasted link is checked (PasteLinkHandler), dismissed by retryRunnable.
    val checkingUrlDialog: android.app.Dialog by lazy {
        // Lazy, so requireContext is only called on first use, after the fragment is attached;
        // setCancelable(false) keeps back presses from closing it.
        android.app.Dialog(requireContext()).apply { setContentView(android.widget.ProgressBar(context)); setCancelable(false) }
    }
    var onDismissAd: (() -> Unit)? = null
    var onAdFailed: (() -> Unit)? = null

    /**
     * Casts on every read, so the provider must give a HomeViewModel or this throws
     * ClassCastException.
     */
    val viewModel: HomeViewModel
        get() = viewModelLazy.value as HomeViewModel
    /**
     * Null means no timer is running: onPause and onDestroy cancel it and set it to null, and
     * onResume only starts a new one when it is null.
     */
    var expCountDownTimer: ExpCountDownTimer? = null
    /**
     * Built once per fragment so the same instance can be posted again.
     */
    val retryRunnable = HomeRunnable(this, 0)
    val adLoadRunnable = ClickCallbackLambda(this, ClickCallbackLambda.Kind.INSTAGRAM_BROWSER)
    val adFailRunnable = ClickCallbackLambda(this, ClickCallbackLambda.Kind.FACEBOOK_BROWSER)
    // Loads the banner/native experiment ad again (HomeCallbacks mode 10).
    val reloadExpAd: () -> Unit = { FragmentExt.runSafely(this, HomeListener(this, 10)) }

    /**
     * Returns true only when this call started the flow: HomeListener mode 3 runs at once and
     * HomeRunnable mode 1 runs 500 ms later.
     */
    fun startAdFlow(): Boolean {
        return try {
            if (isNavigating) return false
            isNavigating = true

            // The no-argument Handler binds to the looper of the calling thread, so this must be
            // called from a thread with a looper (normally the main thread).
            Handler().postDelayed(HomeRunnable(this, 1), 500)

            FragmentExt.runSafely(this, HomeListener(this, 3))

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks run in this order: a premium user or no connection hides adContainer and returns.
     * Otherwise, with a context, the exit native ad is loaded if needed and the experiment ad is
     * reloaded. With a null context nothing is hidden and nothing loads.
     */
    fun initAds() {
        println("HomeFragment -> initAds: " + AppUtils.isPremiumUser(requireContext()))

        if (AppUtils.isPremiumUser(requireContext())) {
            binding?.adContainer?.visibility = View.GONE
            return
        }

        val currentContext = context
        if (currentContext != null && !ConnectivityChecker.isConnected(currentContext)) {
            binding?.adContainer?.visibility = View.GONE
            return
        }

        val adContext = context
        if (adContext != null && ConnectivityChecker.isConnected(adContext)) {

            FragmentExt.runSafely(this, NoOpCallback.INSTANCE)

            // Remote config decides whether the exit native ad may be shown; a null config skips
            // the load.
            val data: AdConfig? = AdType.EXIT_NATIVE_AD.adConfig.fetchAdConfigFromRemote(
                "EXIT_NATIVE_AD"
            )
            // Loads at most one exit native ad: it is skipped when an ad is already held or a load
            // is in progress.
            if (((data != null) && (data.isAdShow)) && viewModel.state.exitNativeAd == null) {
                if (!viewModel.state.isExitNativeLoading) {
                    activity?.let {
                        activity?.let { current -> AppLogger.info(current, "ExitNative CALL") }
                        val exitNativeHandling = ExitNativeLoader(it)
                        // Set before loadAd, so a second initAds during the load does not start
                        // another request.
                        viewModel.state.isExitNativeLoading = true
                        val placementName = getString(R.string.exit_Native)
                        exitNativeHandling.loadAd(placementName, NativeAdExitCallback(exitNativeHandling, this))
                    }
                }
            }
            // Same call as reloadExpAd, so the banner or native experiment ad is requested again
            // on every initAds that passes the checks.
            FragmentExt.runSafely(this, HomeListener(this, 10))
        }
    }

    fun startPasteCheck() {
        try {
            // A failed cast, for example when the fragment is detached and activity is null,
            // throws and is caught below, and the pending text is left as it was.
            val mActivity = activity as MainActivity
            // While a dialog fragment is showing, the paste check waits and pendingPasteText is
            // not cleared.
            if (AppUtils.hasDialogFragment(mActivity.supportFragmentManager, false)) return
            val clipData = pendingPasteText?.trim()
        Log.d("TAG", "pasteTextAndStartCheck: $clipData")
        onAdAvailable(clipData)
        pendingPasteText = null
           }catch (e:Exception){
               e.printStackTrace()
        }
    }

    fun onAdAvailable(clipData: String?) {
        Log.e("CHECK_IN_ADS", "onAvailable: 1292")
        println("HomeFragment -> initAds:1307")
        // Ad checks run on every call, before any link is handled.
        initAds()
        if (activity != null && viewModel.state.sharedLink != null) {
            adVisible = true
            AppFlags.isEnabled = false
                binding?.etLink?.setText(viewModel.state.sharedLink)
                submitLinkFromInput(true)
                // Cleared after submitting, so the same shared link is handled only once.
                viewModel.state.sharedLink = null
        }

        if (!adVisible) {

            if (clipboardPending) {
                examineClipboard(clipData)
            } else {
                // A non-empty clipData goes straight to submission of the field's current text;
                // null triggers a clipboard read in examineClipboard, while "" is rejected there
                // by checkPastedText.
                if ((clipData != "") && (clipData != null)) {
                    submitLinkFromInput(true)
                } else {
                    examineClipboard(clipData)
                }
            }
        }

        adVisible = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // view.
        val root = inflater.inflate(R.layout.fragment_home, null as ViewGroup?, false)
        // Each required view is looked up in turn. The first null result stores its id in i, and
        // the else chain ends at the exception below. Example: if rel is null, i becomes R.id.rel
        // and the message ends with its resource name.
        val adContainer = com.bumptech.glide.e_2.v(R.id.adContainer, root) as FrameLayout?
        var i: Int

        if (adContainer != null) {
            val btnCleartext = com.bumptech.glide.e_2.v(R.id.btn_cleartext, root) as ImageView?
            if (btnCleartext != null) {
                val btnDownload = com.bumptech.glide.e_2.v(R.id.btn_download, root) as LinearLayout?
                if (btnDownload != null) {
                    val btnPaste = com.bumptech.glide.e_2.v(R.id.btn_paste, root) as ImageView?
                    if (btnPaste != null) {
                        val etLink = com.bumptech.glide.e_2.v(R.id.et_link, root) as EditText?
                        if (etLink != null) {
                            val layout =
                                com.bumptech.glide.e_2.v(R.id.layout, root) as ScrollView?
                            if (layout != null) {
                                val layoutRecentDownload =
                                    com.bumptech.glide.e_2.v(R.id.layout_recentDownload, root) as MaterialCardView?
                                if (layoutRecentDownload != null) {
                                    val mediaList = com.bumptech.glide.e_2.v(R.id.mediaList, root) as ConstraintLayout?
                                    if (mediaList != null) {
                                        val rel = com.bumptech.glide.e_2.v(R.id.rel, root) as RelativeLayout?
                                        if (rel != null) {
                                            val relativeLayout2 =
                                                com.bumptech.glide.e_2.v(R.id.relativeLayout2, root) as ConstraintLayout?
                                            if (relativeLayout2 != null) {
                                                val rvDownloaders =
                                                    com.bumptech.glide.e_2.v(R.id.rvDownloaders, root) as RecyclerView?
                                                if (rvDownloaders != null) {
                                                    val rvRecentDownloads =
                                                        com.bumptech.glide.e_2.v(R.id.rvRecentDownloads, root) as RecyclerView?
                                                    if (rvRecentDownloads != null) {
                                                        val textView43 =
                                                            com.bumptech.glide.e_2.v(R.id.textView43, root) as TextView?
                                                        if (textView43 != null) {
                                                            val viewSepetator =
                                                                com.bumptech.glide.e_2.v(R.id.viewSepetator, root)
                                                            if (viewSepetator != null) {
                                                                val viewSepetator2 =
                                                                    com.bumptech.glide.e_2.v(R.id.viewSepetator2, root)
                                                                if (viewSepetator2 != null) {
                                                                    // The binding is created only when all fifteen views
                                                                    // are present; the root must be a ConstraintLayout
                                                                    // or the cast throws.
                                                                    this.binding = FragmentHomeBinding(
                                                                        root as ConstraintLayout,
                                                                        adContainer,
                                                                        btnCleartext,
                                                                        btnDownload,
                                                                        btnPaste,
                                                                        etLink,
                                                                        layout,
                                                                        layoutRecentDownload,
                                                                        mediaList,
                                                                        rel,
                                                                        relativeLayout2,
                                                                        rvDownloaders,
                                                                        rvRecentDownloads,
                                                                        viewSepetator,
                                                                        viewSepetator2
                                                                    )
                                                                    return root
                                                                }
                                                                i = R.id.viewSepetator2
                                                            } else {
                                                                i = R.id.viewSepetator
                                                            }
                                                        } else {
                                                            i = R.id.textView43
                                                        }
                                                    } else {
                                                        i = R.id.rvRecentDownloads
                                                    }
                                                } else {
                                                    i = R.id.rvDownloaders
                                                }
                                            } else {
                                                i = R.id.relativeLayout2
                                            }
                                        } else {
                                            i = R.id.rel
                                        }
                                    } else {
                                        i = R.id.mediaList
                                    }
                                } else {
                                    i = R.id.layout_recentDownload
                                }
                            } else {
                                i = R.id.layout
                            }
                        } else {
                            i = R.id.et_link
                        }
                    } else {
                        i = R.id.btn_paste
                    }
                } else {
                    i = R.id.btn_download
                }
            } else {
                i = R.id.btn_cleartext
            }
        } else {
            i = R.id.adContainer
        }

        // Reached only through the else chain, so the message always names the first missing view.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(i))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here as well as in onPause, so no timer outlives the fragment.
        expCountDownTimer?.cancel()
        expCountDownTimer = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        expCountDownTimer?.cancel()
        expCountDownTimer = null
        // Marks the screen as paused: startExpCountDownTimer starts nothing while this is true,
        // and onResume uses it to restart the timer.
        viewModel.state.conversationPauseScreen = true
    }

    override fun onResume() {
        super.onResume()
        Log.e("CHECK_HOME_NATIVE", "onResume: restartExpCountDownTimer")
        try {
            Log.e("CHECK_HOME_NATIVE", "conversationPauseScreen: ${viewModel.state.conversationPauseScreen}")
            Log.e("CHECK_HOME_NATIVE", "conversationCountDownTimer: $expCountDownTimer")
            // Restarts only after a pause and only when no timer object is held, so a resume does
            // not stack a second timer.
            if (viewModel.state.conversationPauseScreen) {
                // Cleared before startExpCountDownTimer, because that method does nothing while
                // the flag is true.
                viewModel.state.conversationPauseScreen = false
                if (expCountDownTimer == null) {
                    Log.e("CHECK_HOME_NATIVE", "conversationCountDownTimer: $expCountDownTimer")
                    startExpCountDownTimer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posted 300 ms after every resume, whether or not the timer was restarted.
        Handler(Looper.getMainLooper()).postDelayed(HomeRunnable(this, 2), 300)
    }


    /**
     * Needs the binding from onCreateView; if that is null, the lists and listeners below are
     * skipped, but downloadHelper and the ad timer are still set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(
            "HomeScreen",
            "Displayed"
        )
        binding?.let { binding ->
            val platformsAdapter = context?.let {
                VideoQualityAdapter(it, HomeListener(this, 4), viewModel.state.isConversationMode)
            }

            val rvDownloaders = binding.rvDownloaders as RecyclerView
            rvDownloaders.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvDownloaders.adapter = platformsAdapter
        }


        binding?.let { binding ->
            val downloaderAdapter = context?.let { RecentDownloadsAdapter(RecentDownloadClickListener(this)) }
            this.downloaderAdapter = downloaderAdapter

            // Configure the recent downloads RecyclerView
            val rvRecentDownloads = binding.rvRecentDownloads as RecyclerView
            rvRecentDownloads.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvRecentDownloads.adapter = this.downloaderAdapter
            // One spacing decoration built from default_margin_new; adding it again on a recreated
            // view would need a new RecyclerView, which each inflate provides.
            val margin = resources.getDimensionPixelSize(R.dimen.default_margin_new)
            rvRecentDownloads.addItemDecoration(SpacingItemDecoration(margin))
            rvRecentDownloads.addOnItemTouchListener(RecyclerTouchListener())

            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and
            // resume with the new view; each emission goes to RecentDownloadsUpdater with this
            // binding.
            viewModel.state.repository.database.downloadDao().getRecentDownloads().observe(
                viewLifecycleOwner,
                FunctionObserver(8, RecentDownloadsUpdater(28, this, binding))
            )
        }

        // The root must be focusable in touch mode and hold focus to receive key events for
        // BackKeyListener.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener(this))

        // Setup listeners
        binding?.let { binding ->
            binding.etLink.setOnEditorActionListener(
                EditorActionListener(binding)
            )


            // One of two watchers on etLink: this one gets the fragment (mode 3), and the one
            // added below gets the binding (mode 2).
            binding.etLink.addTextChangedListener(
               LinkTextWatcher(this,3)
            )
        }
        // The !! throws if the fragment has no activity at this point.
        downloadHelper = activity?.let { DownloadHelper(it) }!!

        // The clear button starts visible; checkPastedText later switches it against the paste
        // button.
        binding?.btnCleartext?.visibility = View.VISIBLE
        binding?.let { it.etLink.addTextChangedListener(LinkTextWatcher(it, 2)) }
        // If listener setup throws, the whole activity is recreated rather than leaving the
        // buttons without handlers.
        try{
            setupClickListeners()
        }catch (e:Exception){
            e.printStackTrace()
            Log.e("homefragment", "initView: SettingViewClickError")
            activity?.recreate()
        }
        // Runs on the main dispatcher and is cancelled with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            loadBanner()
        }
        try {
            // Any exception here, including a failed cast when the host is not MainActivity, is
            // ignored, and the screen goes on without the network callback.
            AppUtils.registerNetworkCallback(
                activity as MainActivity,
                HomeListener(this, 0)
            )
        } catch (e: Exception) {

        }
        val currentContext = context
        // Network state is only observed when the device is offline as the view is created;
        // NetworkStateObserver mode 4 gets the updates.
        if (currentContext != null && !ConnectivityChecker.isConnected(currentContext)) {
            viewModel.state.networkState.observe(
                viewLifecycleOwner,
                NetworkStateObserver(this, 4)
            )
        }
    }

    // Starts the banner refresh timer once ads may be shown.
    private fun loadBanner() {
        // Returns without starting the timer when detached, for a premium user, or when offline,
        // the same gates initAds uses.
        val currentContext = context ?: return
        if (AppUtils.isPremiumUser(currentContext) || !ConnectivityChecker.isConnected(currentContext)) return
        startExpCountDownTimer()
    }

    /**
     * The paste and clear buttons get HomeClickListener with the fragment (mode 3) and the binding
     * (mode 4); the download button gets its own listener with both.
     */
    fun setupClickListeners() {

        binding?.let { binding ->
            binding.btnPaste.setOnClickListener(
                HomeClickListener(this, 3)
            )
            binding.btnCleartext.setOnClickListener(
                HomeClickListener(binding, 4)
            )
            binding.btnDownload.setOnClickListener(DownloadButtonClickListener(20, this, binding))
        }
    }

    /**
     * The pasted URL is stored in the browser's start URL before the tutorial check, so it is kept even
     * when the guide opens instead of the browser. The TutorialShown flag is only read here. The
     * !! throws if the preferences object is null.
     */
    fun openDailyMotion(linkToOpen: String?) {
        clearInput()
        val intent = Intent(activity, DailyMotionBrowserFragment::class.java)
        if (linkToOpen != null) {
            intent.putExtra("PastedUrlIntent", linkToOpen)
            DailyMotionBrowserFragment.searchUrl = linkToOpen
        }
        var prefs =
            AppPrefs(context).prefs
        // A missing key reads as false, so until the flag is written the guide opens instead of
        // the browser.
        val showTutorial = prefs!!.getBoolean("DailyMotionTutorialShown", false)
        if (!showTutorial) {
            DownloadGuideActivity.DEFAULT_POSITION = Platform.DailyMotion
            startActivity(Intent(context, DownloadGuideActivity::class.java))
            return
        }
        startActivity(intent)
    }

    fun resolveUrlPlatform(
        url: String,
        callback: Function1<*, *>
    ) {
        val isConversationMode = viewModel.state.isConversationMode
        val openCallback = PlatformResultCallback(this, callback, 0)
        if (url.startsWith("https://www.youtube.com") or url.startsWith("https://m.youtube.com")) {
            openCallback.invoke(false, 0)
        } else if (url.startsWith("https://www.facebook.com") or url.startsWith("https://m.facebook.com")) {
            openCallback.invoke(isConversationMode, 1)
        } else if (url.startsWith("https://www.snapchat.com") or url.startsWith("https://m.snapchat.com")) {
            openCallback.invoke(isConversationMode, 2)
        } else if (url.startsWith("https://www.instagram.com") or url.startsWith("https://m.instagram.com")) {
            openCallback.invoke(isConversationMode, 3)
        } else {
            val isThreads = url.startsWith("https://www.threads.com/")
            if (url.startsWith("https://m.threads.com/") or isThreads) {
                openCallback.invoke(isConversationMode, 3)
            } else {
                openCallback.invoke(true, -1)
            }
        }
    }

    /**
     * Same flow as openDailyMotion, gated on LinkedinTutorialShown; the URL is stored in
     * LinkedInBrowserActivity.currentUrl, and the intent is built from context rather than
     * activity.
     */
    fun openLinkedIn(str: String?) {
        clearInput()
        Log.d("TAG", "showLinkedinBrowser: $str")
        val intent = Intent(context, LinkedInBrowserActivity::class.java)
        if (str != null) {
            intent.putExtra("PastedUrlIntent", str)
            LinkedInBrowserActivity.currentUrl = str
        }
        var prefs =
            AppPrefs(context).prefs
        val showTutorial = prefs!!.getBoolean("LinkedinTutorialShown", false)
        if (!showTutorial) {
            DownloadGuideActivity.DEFAULT_POSITION = Platform.LinkedIn
            startActivity(Intent(context, DownloadGuideActivity::class.java))
            return
        }
        startActivity(intent)
    }

    /**
     * Same flow as openDailyMotion, gated on PinterestTutorialShown; the URL is stored in
     * PintrestBrowserActivity.currentUrl.
     */
    fun openPinterest(linkToOpen: String?) {
        clearInput()
        val intent = Intent(context, PintrestBrowserActivity::class.java)
        if (linkToOpen != null) {
            intent.putExtra("PastedUrlIntent", linkToOpen)
            PintrestBrowserActivity.currentUrl = linkToOpen
        }
        var prefs =
            AppPrefs(context).prefs
        val showTutorial = prefs!!.getBoolean("PinterestTutorialShown", false)
        if (!showTutorial) {
            DownloadGuideActivity.DEFAULT_POSITION = Platform.Pinterest
            startActivity(Intent(context, DownloadGuideActivity::class.java))
            return
        }
        startActivity(intent)
    }

    /**
     * Same flow as openDailyMotion, gated on TwitterTutorialShown, but the URL is stored through
     * its searchUrl.
     */
    fun openTwitter(str: String?) {
        clearInput()
        val intent = Intent(context, TwitterBrowserActivity::class.java)
        if (str != null) {
            intent.putExtra("PastedUrlIntent", str)
            TwitterBrowserActivity.searchUrl = str
        }
        var prefs =
            AppPrefs(context).prefs
        val showTutorial = prefs!!.getBoolean("TwitterTutorialShown", false)
        if (!showTutorial) {
            DownloadGuideActivity.DEFAULT_POSITION = Platform.TwiterX
            startActivity(Intent(context, DownloadGuideActivity::class.java))
            return
        }
        startActivity(intent)
    }

    fun submitLinkFromInput(z: Boolean) {
        // Always reads the field, not any pasted argument. With no binding the nullable toString
        // yields "null", which matches no prefix and resolves to (true, -1); z is passed on to
        // ResultCallback mode 0.
        resolveUrlPlatform(binding?.etLink?.text.toString(),ResultCallback(this,z,0))
    }

    // The post read from the page (null when it could not be read): its items are named and sized,
    // then the quality sheet opens (LocalPostQualityLoader, PostCheckCoroutine).
    fun onPostModelLoaded(localPostModel: LocalPostModel?) {
        // Runs on the IO dispatcher so reading and sizing the post's items stays off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            LocalPostQualityLoader(localPostModel, this@AdFragment).load()
        }
    }

    // The post needs a signed-in account: the login screen opens and the link waits for it.
    fun onLoginRequired() {
        HomeListener(this, 7).invoke(true)
    }

    // Storage permission answered from the Download button's request: the link goes on once granted.
    fun onPermissionResult(granted: Boolean) {
        // A denied permission does nothing; the link stays in the field.
        if (granted) submitLinkFromInput(true)
    }

    /**
     * Called before every platform browser or guide opens, so the field is empty when the user
     * returns.
     */
    private fun clearInput() {
        binding?.etLink?.text?.clear()
        binding?.etLink?.clearFocus()
    }

    /**
     * Returns true only when text was accepted and written into etLink. When not resumed it
     * returns false and touches no view. An empty, null or "null" text, or one that e_2.f rejects,
     * returns false and shows a toast only when checkValidity is true. Text equal to the field
     * returns false after showing the clear button.
     */
    fun checkPastedText(text: String?, checkValidity: Boolean): Boolean {
        Log.d("TAG", "pasteTextCheckk: ${this.isResumed}")
        if (isResumed) {
            binding?.let { binding ->
                val ivPaste = binding.btnPaste
                // Despite its name, this holds the clear-text button, not the download button.
                val btnDownload = binding.btnCleartext

                val etLink = binding.etLink

                try {
                    // An empty field shows the paste button and hides the clear button before the
                    // text is checked.
                    if (etLink.text.toString() == "") {
                        btnDownload.visibility = View.GONE
                        ivPaste.visibility = View.VISIBLE
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                try {
                    // The literal "null" counts as empty, which covers the string a nullable
                    // toString produces.
                    if (text.isNullOrEmpty() || text == "null") {
                        if (checkValidity) Toast.makeText(
                            this@AdFragment.context,
                            resources.getString(R.string.copylinkalert),
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }
                    if (!com.bumptech.glide.e_2.f(text)) {
                        if (checkValidity) {
                            println("pasteTextCheckkNowwwwww 2")
                            Toast.makeText(
                                this@AdFragment.context,
                                resources.getString(R.string.pasteValidLinkAlert),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return false
                    } else if (etLink.text.toString() == text) {
                        btnDownload.visibility = View.VISIBLE
                        ivPaste.visibility = View.GONE
                        return false
                    } else {
                        AnalyticsLogger.logEvent("HomeScreen", "PasteLink")

                        etLink.let {
                            it.setText(text)
                            // Puts the caret after the last character; for a 30-character link the
                            // selection is 30.
                            it.setSelection(text.length)
                        }

                        context?.let {
                            AppUtils.hideKeyboard(etLink)
                        }
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Also reached when binding is null or when an exception was caught above.
            return false
        }
        return false
    }

    /**
     * Null means no text was supplied: a ClipboardTextCallback is posted on etLink with a holder
     * starting as "". Non-null text is checked silently (no toasts); if it is accepted, the
     * download source is set to "browser" and the field is submitted with false.
     */
    fun examineClipboard(str: String?) {
        android.support.v4.media.session.a_2.v("triggerClipboardTextExaminationCalled: ", str, "TAG")
        try {
            if (str == null) {
                val clipboardText = Ref.ObjectRef<String>().apply { element = "" }

                binding?.let { binding ->
                    val clipboardCallback = ClipboardTextCallback(11, clipboardText, this)
                    AppUtils.postOnView(
                        binding.etLink,
                        clipboardCallback,
                        requireContext()
                    )
                }
            } else if (checkPastedText(str, false)) {
                viewModel.state.setDownloadSource("browser")
                Toast.makeText(requireContext(), resources.getString(R.string.startingDownload), Toast.LENGTH_SHORT).show()
                submitLinkFromInput(false)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Any running timer is cancelled first, so at most one runs. A new one starts only when the
     * screen is not paused and the remote config is missing or allows loading again; its length
     * comes from viewModel.state.timerDuration.
     */
    fun startExpCountDownTimer() {
        Log.e("CHECK_HOME_NATIVE", "conversationCountDownTimer: $expCountDownTimer")
        expCountDownTimer?.cancel()
        AppLogger.debug(logTag, "startExpCountDownTimer: ")
        val retryConfig =
            AdType.HandleNativeBannerExperiment.adConfig.fetchAdConfigFromRemote("HandleNativeBannerExperiment")
        if (!viewModel.state.conversationPauseScreen) {
            if (retryConfig == null || retryConfig.isAdLoadAgain) {
                expCountDownTimer = null
                val duration = viewModel.state.timerDuration
                expCountDownTimer = ExpCountDownTimer(this, duration)
                expCountDownTimer?.start()
            }
        }
    }


    companion object {

        const val INITIAL_STATE = 0

        @JvmStatic
        fun openUrl(adFragment: AdFragment, url: String?) {
            val urlToOpen = url ?: "https://www.instagram.com"
            adFragment.resolveUrlPlatform(urlToOpen, OpenUrlCallback(1, adFragment, url))
        }

        @JvmStatic
        fun showBannerAd(adFragment: AdFragment, placement: AdType, isInline: Boolean) {
            BannerAdManager.showBannerWithDefaults(
                BannerAdManager.instance,
                adFragment,
                placement,
                adFragment.binding?.adContainer as FrameLayout?,
                BannerAdCallback(placement, adFragment),
                ResultCallback(adFragment, isInline, 2),
                ClickCallbackLambda(adFragment, ClickCallbackLambda.Kind.NATIVE_BANNER_EXPERIMENT),
                BannerAdCallback(adFragment, placement, 3),
                32
            )
        }

        @JvmStatic
        fun loadExpBannerAd(adFragment: AdFragment, placement: AdType, isInline: Boolean) {
            AppLogger.debug(adFragment.logTag, "loadExpBannerAd: banner call")
            BannerAdManager.instance.loadBanner(
                adFragment,
                placement,
                adFragment.binding?.adContainer as FrameLayout?,
                BannerAdCallback(adFragment, placement, 0),
                ResultCallback(adFragment, isInline, 1),
                ClickCallbackLambda(adFragment, ClickCallbackLambda.Kind.BANNER_AD_CLICKED),
                ClickCallbackLambda(adFragment, ClickCallbackLambda.Kind.BANNER_AD_IMPRESSION),
                BannerAdCallback(adFragment, placement, 1)
            )
        }
    }
}
