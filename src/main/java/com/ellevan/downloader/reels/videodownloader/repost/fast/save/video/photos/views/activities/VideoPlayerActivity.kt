/*
 * Shows a list of media files in a ViewPager2, one VideoItemFragment per file, and opens on the
 * file whose URI came in the launching Intent. onCreate picks one source from the Intent flags:
 * status lists held by the repository, a single file from a notification, locked Room rows, or all
 * downloaded rows. Each source ends in setupPager, which rebuilds pageItems, the view model's
 * pendingItems and the adapter from videoList. The Room sources call setupPager again on every
 * table change, so videoList, pageItems and currentPosition are state shared with the fragments
 * through hostActivity. Back presses run through onBackPressed and exitApp, which may show an ad,
 * finish, or relaunch SplashActivity.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalVideoModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import app.ads.AdManager
import app.ads.AdPlacement
import app.view.AnimationUpdateHandler
import availability.AdAvailability
import app.util.BrowserHost
import app.dao.ItemQueryCallable
import app.model.Platform
import pager.BackPressVas
import app.flow2.AnimatorCallback
import app.flow2.VideoPagerAdapter
import androidx.room.RoomSQLiteQuery
import app.ui.VideoItemFragment
import app.download4.AppUtils
import app.ui.dialog.ServiceFactory
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import v4.ActivityVideoPlayerBinding
import app.download.DownloadViewModel
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * VideoPlayerActivity
 *
 * Full-screen video player activity for downloaded files and WhatsApp statuses
 * Supports:
 * - ViewPager2 for swiping between videos
 * - Individual fragments per video (VideoItemFragment)
 * - Back behavior (from notifications loads SplashActivity)
 *
 * @property downloadViewModel ViewModel for accessing video data
 * @property pagerAdapter ViewPager2 adapter managing fragments
 * @property currentUri The URI passed via Intent extra (starting video)
 * @property videoList List of the files shown in the pager
 * @property isLiveStatus Flag indicating if viewing live statuses
 * @property currentPosition Position of current video in the list
 */
class VideoPlayerActivity : BrowserHost() {

    /**
     * Koin's viewModel delegate creates this lazily on first access, tied to this activity; the
     * public viewModel getter hands out the same instance.
     */
    private val downloadViewModel: DownloadViewModel by viewModel()
    val viewModel: DownloadViewModel get() = downloadViewModel

    /**
     * Null until onCreate inflates it, so every pager access below goes through a safe call.
     */
    @JvmField
    var binding: ActivityVideoPlayerBinding? = null

    private var pagerAdapter: VideoPagerAdapter? = null

    /**
     * Filled by one onCreate branch and read by setupPager. The Room observers replace it on each
     * emission, and the private vault branch can set it to null.
     */
    var videoList: ArrayList<FileModel>? = null
    /**
     * URI string of the starting file; setupPager compares it with each FileModel uri to choose
     * the first page.
     */
    private var currentUri: String? = null
    var isLiveStatus: Boolean = false
    var fromWAStatus: Boolean = false
    private var isFromNotification: Boolean = false
    private var isFromPrivateVault: Boolean = false
    /**
     * Index into both videoList and pageItems. setupPager sets it and keeps it within
     * 0..videoCount-1, and getCurrentFragment turns -1 into 0.
     */
    var currentPosition = 0

    /**
     * exitApp returns at once while this is true.
     */
    var exitHandled = false
  /**
   * Size of videoList at the last setupPager call; it is also copied into every LocalVideoModel.
   */
  @JvmField
  var videoCount = 0

    override fun onBackPressed() {
        // An ad is tried only when ads are available and the user is not premium; failure and
        // dismissal both lead to exitApp, so every path ends there.
        if (AdAvailability.isAvailable(this) and !AppUtils.isPremiumUser(this)) {
            AdManager.showSplashAd(this, AdPlacement.VIDEO_PLAYER_BP_AD, onFailed = {
                exitApp()
            }, onDismissed = {
                exitApp()
            })
        } else {
            exitApp()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("TAG", "onConfigurationChangedWA: $currentPosition")
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                // Jumps to the previous page and then back, without animation. Example:
                // currentPosition 3 goes to 2, then 3; currentPosition 0 or 1 goes to 0, then to
                // itself.
                val from = if ((currentPosition - 1) > 0) currentPosition - 1 else 0
                val to = currentPosition
                (binding?.viewPager as ViewPager2?)?.setCurrentItem(from, false)
                (binding?.viewPager as ViewPager2?)?.setCurrentItem(to, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val displayMetrics = resources.displayMetrics
        val screenwidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        videoList = ArrayList()

        currentUri = intent.getStringExtra("currentUri")
        isLiveStatus = intent.getBooleanExtra("isLiveStatus", false)
        fromWAStatus = intent.getBooleanExtra("fromWAStatus", false)
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        isFromPrivateVault = intent.getBooleanExtra("isFromPrivateVault", false)

        // A missing extra gives 0, so cancel(0) runs on every launch that lacks one.
        val notificationId = intent.getIntExtra("notificationId", 0)
        println("buildNotificationRemoveVideo: notificationId $notificationId")
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)

        println("FromWStatus $fromWAStatus")
        println("FromWStatus isLiveStatus: $isLiveStatus")
        println("currentUri $currentUri")

        // Branch order sets precedence: fromWAStatus wins over isFromNotification, which wins over
        // isFromPrivateVault; the last branch takes everything else.
        if (fromWAStatus) {
            if (isLiveStatus) {
                // The LiveData value is read once, not observed. If it is still null, videoList
                // stays empty and setupPager logs and returns.
                downloadViewModel.repository.videos.value?.let { savedVideos ->
                    savedVideos.forEach { model ->
                        videoList?.add(model)
                    }
                }
            } else {
                println("FromWStatus savedImagesAndVideos: ${downloadViewModel.repository.savedStatuses.value?.size}")
                // From saved statuses, only entries whose type equals 1 are added.
                downloadViewModel.repository.savedStatuses.value?.let { savedVideos ->
                    savedVideos.filter { it.type == 1 }.forEach { model ->
                        videoList?.add(model)
                    }
                }
            }
            setupPager()
        } else if (isFromNotification) {
            val title = intent.getStringExtra("title")
            val storageFileName = intent.getStringExtra("storageFileName")
            val currentUri = intent.getStringExtra("currentUri")
            val timeStamp = intent.getLongExtra("timeStamp", 0)
            val onlyAudio = intent.getBooleanExtra("onlyAudio", false)
            println("currentUriAudio: $currentUri")
            // The list gets exactly one FileModel built from the currentUri extra. onlyAudio picks
            // the Audio type over Video, and setupPager turns that into isAudio on the page's
            // LocalVideoModel.
            videoList?.clear()
            if (onlyAudio) {
                videoList?.add(FileModel(File(currentUri.toString()), Uri.parse(currentUri), FileModel.Audio))
            } else {
                videoList?.add(FileModel(File(currentUri.toString()), Uri.parse(currentUri), FileModel.Video))
            }
            setupPager()
        } else if (isFromPrivateVault) {
            val dao = downloadViewModel.repository.database.downloadedItemDao()
            // A hand-built Room query with zero bind arguments. createLiveData on this table makes
            // the observer fire again whenever the table changes, and each emission rebuilds the
            // list and the pager.
            val lockedQuery = RoomSQLiteQuery.acquire("Select * from MainDownloadedItemDbModel where isLocked=1", 0)
            dao.db.invalidationTracker.createLiveData(
                arrayOf("MainDownloadedItemDbModel"),
                ItemQueryCallable(dao, lockedQuery, 3)
            ).observe(this) {
                // Rows are filtered on isLocked again and mapped to FileModel. A null emission
                // sets videoList to null, which setupPager treats as empty.
                videoList = if (it != null) ArrayList((it as List<MainDownloadedItemDbModel>).filter { it.isLocked == true }.map { item ->
                    AppUtils.returnFileModelFromMainDownloadDBModel(item)
                }) else null
                setupPager()
                Log.d("TAG", "updateMaLimitStatus: videoList ${videoList?.size}")
            }
        } else {
            // Observed for the life of the activity. A null emission keeps the previous videoList,
            // but setupPager still runs on it.
            downloadViewModel.repository.database.downloadedItemDao().getAllItems().observe(this) {
                if (it != null) {
                    videoList = ArrayList(it.map {
                        when (ServiceFactory.platformFromId(it.itemPlateform)) {
                            Platform.WHATSAPP -> {
                                // Writes the companion's platform, which all instances share and
                                // which setupPager passes into each new VideoItemFragment.
                                platform = Platform.WHATSAPP
                                AppUtils.returnFileModelFromMainDownloadDBModel(it)
                            }

                            else -> {
                                AppUtils.returnFileModelFromMainDownloadDBModel(it)
                            }
                        }

                    }.filter {
                        when(it.type){
FileModel.Audio,
FileModel.Video->{
    // Audio and video items are kept when downloaded or in the private vault. Every row here
    // comes from the downloads table, so each one counts as downloaded and is kept.
    return@filter true
}
                            else->return@filter true
                        }
                    })
                }
                setupPager()
                Log.d("TAG", "updateMaLimitStatus: videoList ${videoList?.size}")
            }
        }

        val placement = AdPlacement.VIDEO_PLAYER_BP_AD
        val adConfig = placement.adConfig.fetchAdConfigFromRemote("VIDEO_PLAYER_BP_AD")
        // A null config counts as isAdShow here, so the preload then depends only on availability
        // and premium status.
        if (adConfig?.isAdShow != false && AdAvailability.isAvailable(this) && !AppUtils.isPremiumUser(this)) {
            // The interstitial is loaded only when a splash-style ad cannot yet be shown for this
            // placement.
            if (!AdManager.canShowSplash(placement)) {
                AdManager.loadInterstitial(this, placement)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Fragments in the same order as videoList. setupPager rebuilds this list, and
     * getCurrentFragment and showControlsOfAllFragments read it.
     */
    val pageItems = ArrayList<VideoItemFragment>()

    fun getCurrentFragment(): VideoItemFragment? {
        return try {
            // -1 is turned into 0 and stored. Any other out-of-range index throws, and the catch
            // returns null, as when pageItems is still empty.
            if (currentPosition == -1) {
                currentPosition = 0
            }
            pageItems[currentPosition]
        } catch (e: Exception) {
            null
        }
    }

    /** Animates the pager to [item] by fake-dragging it over one width per page. */
    fun ViewPager2.smoothScrollTo(item: Int) {
        val interpolator = AccelerateDecelerateInterpolator()
        val pageWidth = width
        // Pixels to drag are the page difference times the pager width. Example: width 1080,
        // currentItem 2, item 4 gives 2160; moving back gives a negative value.
        val pxToDrag = (item - currentItem) * pageWidth
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        // Each call gets a fresh IntRef starting at 0, handed to the update listener together with
        // the pager.
        val previousValue = Ref.IntRef()
        animator.addUpdateListener(AnimationUpdateHandler(2, previousValue, this))
        animator.addListener(AnimatorCallback(this, 1))
        animator.interpolator = interpolator
        // The drag runs over 800 ms and eases in and out.
        animator.duration = 800
        animator.start()
    }

    private fun setupPager() {
        // With more than one item, videoList is reassigned as an ArrayList; a failed cast yields
        // an empty list, which the count check below then stops on.
        if (isFromPrivateVault) {
            if ((videoList?.size ?: 0) > 1) {
                videoList = (videoList as? ArrayList<FileModel>) ?: ArrayList()
            }
        } else if ((videoList?.size ?: 0) > 1) {
            videoList = (videoList?.toMutableList() as? ArrayList<FileModel>) ?: ArrayList()
        }

        videoCount = videoList?.size ?: 0
        // An empty or null list returns before fragments, the adapter or currentPosition are
        // touched, so any earlier pager stays as it was.
        if (videoCount == 0) {
            Log.e("VideoPlayerActivity", "No videos available to display." + videoList?.firstOrNull())
            return
        }


        // Cleared first so repeated calls from the Room observers do not stack fragments.
        pageItems.clear()


        val items: ArrayList<VideoItemFragment> = ArrayList()
        // Cleared so that each add(index, …) below appends: entries go in order 0, 1, 2…, so index
        // always equals the current size.
        downloadViewModel.pendingItems.clear()

        videoList?.forEachIndexed { index, model ->
            when (model.type) {
                // Both branches build the same fragment, with showDeleteButton following
                // isLiveStatus; they differ only in the isAudio flag of LocalVideoModel.
                FileModel.Audio -> {
                    items.add(VideoItemFragment(platform).apply {
                        showDeleteButton = isLiveStatus
                        this.currentPosition = index
                        hostActivity = this@VideoPlayerActivity
                    })
                    downloadViewModel.pendingItems.add(
                        index, LocalVideoModel(
                            false,
                            false,
                            videoList?.get(index)?.uri.toString(),
                            isAudio =
                                true,
                            clickedVideoUri
 =
                                videoList?.get(
                                    index
                                )?.uri.toString(),
                            index,
                            videoCount,
                            0,
                            0
                        )
                    )
                }

                else -> {
                    items.add(VideoItemFragment(platform).apply {
                        showDeleteButton =
                            isLiveStatus
                        this.currentPosition = index
                        hostActivity = this@VideoPlayerActivity
                    })
                    downloadViewModel.pendingItems.add(index,
                        LocalVideoModel(
                        false,
                        false,
                        videoList?.get(index)?.uri.toString(),
                        false,
                        clickedVideoUri
 =
                            videoList?.get(
                                index
                            )?.uri.toString(),
                        index,
                        videoCount,
                        0,
                        0
                    )
                    )
                }
            }


        }
        pageItems.addAll(items)

        // indexOfFirst gives -1 when no uri equals currentUri, and the check below maps that to 0.
        // Example: five files with no match open on page 0. The ?: 0 covers only a null videoList.
        currentPosition = videoList?.indexOfFirst {
            currentUri == it.uri.toString()
        } ?: 0

        if (currentPosition < 0) {
            currentPosition = 0
        }

        if (currentPosition >= videoCount) {
            currentPosition = videoCount - 1
        }

        pagerAdapter = VideoPagerAdapter(this, pageItems)

        (binding?.viewPager as ViewPager2?)?.apply {
            // Keeps one page on each side of the current one created. setCurrentItem with false
            // jumps to the start page without animating.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            setCurrentItem(currentPosition, false)
            // BackPressVas receives this activity as its page change callback.
            registerOnPageChangeCallback(BackPressVas(this@VideoPlayerActivity))

            Handler(
                mainLooper
            ).postDelayed(Runnable {
            }, 250)
        }

    }

    private fun exitApp() {
        if (exitHandled) return

        val packageName = packageName
        var isAppInForeground = false

        val usageStatsManager =
            this.getSystemService(USAGE_STATS_SERVICE) as? UsageStatsManager

        // Finishes directly when this app shows up in the usage stats of the last minute
        if (usageStatsManager != null) {
            val currentTime = System.currentTimeMillis()
            // Asks for daily-interval stats limited to the last 60000 ms. A null list, or one
            // without this package, leaves isAppInForeground false and moves on to the cases
            // below.
            val usageStatsList = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                currentTime - 60000,
                currentTime
            )
            if (usageStatsList != null && usageStatsList.any { it.packageName == packageName }) {
                isAppInForeground = true
            }
        }

        if (isAppInForeground) {
            finish()
            return
        }

        if (isFromNotification) {
            // NEW_TASK with CLEAR_TOP starts SplashActivity and clears any activities above an
            // existing SplashActivity in its task, before this one finishes.
            val intent = Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
            finish()
            return
        }

        // The ad choice is posted to the main looper, so it runs after the current message
        // finishes.
        Handler(Looper.getMainLooper()).post {

            val hasInterstitialAds = AdManager.isAdLoaded(AdPlacement.PLAYER_EXIT_AD)
            val isSplash = AdManager.canShowSplash(AdPlacement.VIDEO_PLAYER_BP_AD)

            // PLAYER_EXIT_AD needs all four conditions: loaded, ads available, not premium, and
            // the OneTimePurchased preference false. finish is called only on dismissal.
            if (hasInterstitialAds && AdAvailability.isAvailable(
                    this
                ) && !AppUtils.isPremiumUser(this) && !app.download2.AppPrefs(this).prefs!!.getBoolean("OneTimePurchased", false)

            ) {
                AdManager.showSplashAd(
                    this, AdPlacement.PLAYER_EXIT_AD, onDismissed = {
                    finish()
                })
            } else if (AdAvailability.isAvailable(this) && isSplash) {
                AdManager.showSplashAd(this, AdPlacement.VIDEO_PLAYER_BP_AD, onFailed = {
                    finish()
                }, onDismissed = {
                    finish()
                })
            } else {
                // With no ad to show, the superclass back handling runs from inside the posted
                // block.
                super.onBackPressed()
            }
        }
    }


    fun showControlsOfAllFragments() {
        pageItems.forEach {
            // Each fragment gets its own try, so one that throws does not stop the rest; a null
            // playerController is skipped by the safe call.
            try {
                Log.d("TAG", "showControlsWithTransitionsCalled: " + "showControlsOfAllFragments")
                it.playerController?.showControlsWithTransitions(
                    true
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
/**
 * Defaults to Platform.WHATSAPP and is shared by every instance; the default onCreate branch can
 * write it.
 */
companion object { var platform = Platform.WHATSAPP
    /** The pager move NextVideoNavigator makes: smoothScrollTo on the activity's pager. */
    @JvmStatic
    fun animatePagerTo(activity: VideoPlayerActivity, pager: ViewPager2, item: Int) = with(activity) { pager.smoothScrollTo(item) }
}
}
