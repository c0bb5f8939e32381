/*
 * Shows one video or audio item inside VideoPlayerActivity's pager, with playback and a status
 * save/delete menu. onCreateView looks up every player child view and packs them into a
 * VideoPlayerBinding inside a FragmentBinding. onViewCreated then builds the
 * VideoPlayerController, attaches click listeners, lays out the status menu through updateStatusUi
 * and picks the audio or the video layout. onResume starts playback through the controller, and
 * onPause and onDetach wind it down. Every item lookup goes through getCurrentVideo, which returns
 * an item only while the pager's current page equals currentPosition, so work on a page that is
 * not shown quietly does nothing.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import app.tasks.ViewActionRunner
import com.airbnb.lottie.LottieAnimationView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalVideoModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.FragmentBinding
import app.binding.VideoPlayerBinding
import app.widget.ImageViewHelper
import logging.AppLogger
import app.model.Platform
import app.videoplayer.ActionRunnable as PlayerRunnable
import kotlinx.coroutines.launch
import androidx.viewpager2.widget.ViewPager2
import app.videoplayer.VideoPlayerController
import app.download3.FragmentViewModelProvider
import app.download3.RequireActivityProvider
import app.browser.tasks.ActionCallback
import app.download4.StatusFileUtils
import util.ViewUtil

import java.io.File
import app.ui.VideoPlayerControlListener as ButtonClickListener

/**
 * One page of VideoPlayerActivity's pager. plateform decides whether the status menu is shown at
 * all. It is kept in the arguments, so the framework's no-argument re-instantiation (rotation,
 * process restore) rebuilds the page with it.
 */
class VideoItemFragment() : Fragment() {

    /**
     * Extra constructor used when creating the page in code; it writes the platform into a fresh
     * arguments Bundle so the value outlives re-creation through the no-argument primary
     * constructor.
     */
    constructor(plateform: Platform) : this() { arguments = Bundle().apply { putSerializable("plateform", plateform) } }
    /**
     * Read from the arguments on every access. A page created without this value throws:
     * requireArguments fails when no Bundle is set, and the cast fails when the key is absent.
     */
    private val plateform: Platform get() = requireArguments().getSerializable("plateform") as Platform

    /**
     * Null until onCreateView assigns it, which is why every caller reaches the views through safe
     * calls or returns early.
     */
    var binding: FragmentBinding? = null
    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the value must only be first read from
     * one thread, here the main thread; the provider is built with the fragment and the integer
     * key 16.
     */
    val lazyViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelProvider(
            this,
            RequireActivityProvider(16, this),
            16
        )
    )
    /**
     * Same lazy provider pattern as lazyViewModel, but with the key 17, so the two resolve
     * separately.
     */
    val lazyAdapter = lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelProvider(
            this,
            RequireActivityProvider(17, this),
            17
        )
    )
    /**
     * Index of this page in the activity's viewModel.pendingItems; while it is null
     * getCurrentVideo returns null, and the playback, title and menu steps have no item to act on.
     */
    var currentPosition: Int? = null
    /**
     * Only read by updateStatusUi on WhatsApp pages opened with fromWAStatus: true selects the
     * download/saved-tick layout, false selects the delete-only layout.
     */
    var showDeleteButton: Boolean = false
    /**
     * Built in onViewCreated once the binding exists; null before that, so the lifecycle callbacks
     * reach it only through safe calls.
     */
    var playerController: VideoPlayerController? = null
    val items = mutableListOf<Uri>()
    /**
     * Registered as a field initialiser because registerForActivityResult must run before the
     * fragment is created; each result is passed to an ActionCallback made with this fragment and
     * the code 11.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { ActionCallback(this, 11).onActivityResult(it) }
    /**
     * Read by onPause and onViewCreated; while it is null, onViewCreated skips auto-start and the
     * headset receiver and only sets the pause icon.
     */
    @JvmField
    var hostActivity: Activity? = null

    /**
     * Returns a display name for the URI: for content URIs it asks the ContentResolver for
     * DISPLAY_NAME, and otherwise, or when that lookup yields nothing, it takes the last path
     * segment. A URI with no path makes the !! throw NullPointerException.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 when the provider lacks the column, and
                        // getString(-1) then throws; the catch below absorbs that, so result stays
                        // null and the path fallback runs.
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closed in finally so the cursor is released whether the read succeeded,
                    // threw or found no row.
                    cursor.close()
                }
            }
        }
        if (result == null) {
            result = uri.path!!
            val cut = result.lastIndexOf(File.separator)
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * Looks the item up in the host activity's viewModel.pendingItems, but only when this fragment
     * is the page the pager shows. The cast to VideoPlayerActivity throws if the fragment is
     * hosted elsewhere, and the cast to LocalVideoModel throws if the list holds another type.
     */
    fun getCurrentVideo(): LocalVideoModel? {
        val activity = activity ?: return null
        val position = currentPosition ?: return null
        val viewPager = (activity as VideoPlayerActivity).binding?.viewPager as ViewPager2?
        return if (viewPager?.currentItem == currentPosition) {
            activity.viewModel.pendingItems[position] as LocalVideoModel
        } else null
    }

    /**
     * Picks one of three playback routes: online items play clickedVideoUri, offline paths
     * containing "content" are parsed as URIs, and every other path goes to playPath as a file
     * path. getCurrentVideo is re-evaluated on each call, and any exception, including a page
     * change between calls, is dropped silently.
     */
    fun playCurrentVideo() {
        try {
            if (getCurrentVideo() != null) {
                if (getCurrentVideo()!!.isOnline) {
                    playerController?.playUri(Uri.parse(getCurrentVideo()!!.clickedVideoUri))
                } else if (getCurrentVideo()!!.path.contains("content")) {
                    playerController?.playUri(Uri.parse(getCurrentVideo()!!.path))
                } else {
                    playerController?.playPath(getCurrentVideo()!!.path)
                }
                // Refreshes the status menu after playback begins so it matches the item now
                // playing.
                updateStatusUi()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a File from the current item's path, then has StatusFileUtils.saveStatus store it,
     * using the download button's context. The !! throws when the binding or button is gone. The
     * callback is moved to Dispatchers.Main, so StoreFileSuspendLambda, given the saved flag, this
     * fragment, the path and the clicked view, runs on the main thread.
     */
    fun shareCurrentVideo(it: View) {
        val fileType = FileModel.Video
        val file: File = com.bumptech.glide.d_2.f0(activity, Uri.parse(getCurrentVideo()?.path))
        val viewContext = binding?.player?.btnDownload?.context
        StatusFileUtils.saveStatus(file, viewContext!!) { saved, path -> kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { StoreFileSuspendLambda(saved, this@VideoItemFragment, path, it).invokeSuspend() } }
    }

    // Switches between the audio-only view and the video player with its side options
    fun setLoadingState(ads: Boolean) {
        // Receiver is nullable, so with no binding every assignment is skipped and nothing
        // changes. Example: ads = true shows audioView and hides the video view and side options;
        // false reverses all three.
        with(binding?.player) {
            val animView = this?.videoView
            if (!ads) {
                this?.audioView?.visibility = View.GONE
                this?.layoutSideOptions?.visibility = View.VISIBLE
                animView?.visibility = View.VISIBLE
            } else {
                this?.audioView?.visibility = View.VISIBLE
                animView?.visibility = View.GONE
                this?.layoutSideOptions?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the binding by hand: each required child is looked up by ID, and a missing one throws
     * NullPointerException naming the resource, so a layout and code mismatch fails at inflation
     * rather than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The cast result is discarded; it only makes a host other than VideoPlayerActivity fail
        // here with ClassCastException.
        activity as VideoPlayerActivity
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_video_item_whatsapp, container, false)
        val playerLayout: View =
            ViewUtil.findChildViewById(R.id.includedLayoutCustomPlayer, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.includedLayoutCustomPlayer)
            )
        val appBar: ConstraintLayout = ViewUtil.findChildViewById(R.id.app_bar, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_bar)
        )
        val appVideoBackJump: ImageView = ViewUtil.findChildViewById(R.id.app_video_back_jump, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_back_jump)
        )
        val appVideoBottomBox: ConstraintLayout = ViewUtil.findChildViewById(R.id.app_video_bottom_box, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_bottom_box)
        )
        // The included layout's root doubles as the binding's root view, so that layout must be a
        // ConstraintLayout.
        val playerRoot: ConstraintLayout = playerLayout as ConstraintLayout
        val appVideoBrightness: TextView = ViewUtil.findChildViewById(R.id.app_video_brightness, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_brightness)
        )
        val appVideoBrightnessBox: LinearLayout = ViewUtil.findChildViewById(R.id.app_video_brightness_box, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_brightness_box)
        )
        val appVideoBrightnessIcon: ImageView = ViewUtil.findChildViewById(R.id.app_video_brightness_icon, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_brightness_icon)
        )
        val appVideoCenterBox: ConstraintLayout = ViewUtil.findChildViewById(R.id.app_video_center_box, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_center_box)
        )
        val appVideoCrop: ImageView = ViewUtil.findChildViewById(R.id.app_video_crop, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_crop)
        )
        val appVideoCurrentTime: TextView = ViewUtil.findChildViewById(R.id.app_video_currentTime, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_currentTime)
        )
        val appVideoEndTime: TextView = ViewUtil.findChildViewById(R.id.app_video_endTime, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_endTime)
        )
        val appVideoFastForward: TextView = ViewUtil.findChildViewById(R.id.app_video_fastForward, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_fastForward)
        )
        val appVideoFastForwardAll: TextView = ViewUtil.findChildViewById(R.id.app_video_fastForward_all, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_fastForward_all)
        )
        val appVideoFastForwardBox: LinearLayout = ViewUtil.findChildViewById(R.id.app_video_fastForward_box, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_fastForward_box)
        )
        val appVideoFastForwardTarget: TextView = ViewUtil.findChildViewById(R.id.app_video_fastForward_target, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_fastForward_target)
        )
        val appVideoFullscreen: ImageView = ViewUtil.findChildViewById(R.id.app_video_fullscreen, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_fullscreen)
        )
        val appVideoJumpNext: ImageView = ViewUtil.findChildViewById(R.id.app_video_jump_next, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_jump_next)
        )
        val appVideoLoading: ProgressBar = ViewUtil.findChildViewById(R.id.app_video_loading, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_loading)
        )
        val appVideoLock: ImageView = ViewUtil.findChildViewById(R.id.app_video_lock, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_lock)
        )
        val appVideoNext: ImageView = ViewUtil.findChildViewById(R.id.app_video_next, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_next)
        )
        val appVideoPlay: ImageView = ViewUtil.findChildViewById(R.id.app_video_play, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_play)
        )
        val appVideoPrevious: ImageView = ViewUtil.findChildViewById(R.id.app_video_previous, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_previous)
        )
        val appVideoReplay: LinearLayout = ViewUtil.findChildViewById(R.id.app_video_replay, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_replay)
        )
        val appVideoReplayIcon: ImageView = ViewUtil.findChildViewById(R.id.app_video_replay_icon, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_replay_icon)
        )
        val appVideoSeekBar: SeekBar = ViewUtil.findChildViewById(R.id.app_video_seekBar, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_seekBar)
        )
        val appVideoSpeed: TextView = ViewUtil.findChildViewById(R.id.app_video_speed, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_speed)
        )
        val appVideoStatus: LinearLayout = ViewUtil.findChildViewById(R.id.app_video_status, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_status)
        )
        val appVideoStatusText: TextView = ViewUtil.findChildViewById(R.id.app_video_status_text, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_status_text)
        )
        val appVideoUnlock: ImageView = ViewUtil.findChildViewById(R.id.app_video_unlock, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_unlock)
        )
        val appVideoVolume: TextView = ViewUtil.findChildViewById(R.id.app_video_volume, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_volume)
        )
        val appVideoVolumeBox: LinearLayout = ViewUtil.findChildViewById(R.id.app_video_volume_box, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_volume_box)
        )
        val appVideoVolumeIcon: ImageView = ViewUtil.findChildViewById(R.id.app_video_volume_icon, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.app_video_volume_icon)
        )
        val audioView: FrameLayout = ViewUtil.findChildViewById(R.id.audioView, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.audioView)
        )
        val backIcon: ImageView = ViewUtil.findChildViewById(R.id.back_icon, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.back_icon)
        )
        val btnDelete: ImageView = ViewUtil.findChildViewById(R.id.btnDelete, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.btnDelete)
        )
        val btnDownload: ImageView = ViewUtil.findChildViewById(R.id.btnDownload, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.btnDownload)
        )
        val constraintLayout2: ConstraintLayout = ViewUtil.findChildViewById(R.id.constraintLayout2, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.constraintLayout2)
        )

        val layoutSideOptions: ConstraintLayout = ViewUtil.findChildViewById(R.id.layout_sideOptions, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.layout_sideOptions)
        )
        val lottie: LottieAnimationView = ViewUtil.findChildViewById(R.id.loadingAnimationStatic, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.loadingAnimationStatic)
        )
        val menuWSControl: ConstraintLayout = ViewUtil.findChildViewById(R.id.menuWSControl, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.menuWSControl)
        )
        val shareIcon: ImageView = ViewUtil.findChildViewById(R.id.share_icon, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.share_icon)
        )
        val ticAlreadySaved: ImageView = ViewUtil.findChildViewById(R.id.tic_already_saved, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.tic_already_saved)
        )
        val tvNoPreview: TextView = ViewUtil.findChildViewById(R.id.tv_no_preview, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.tv_no_preview)
        )
        val vidTitle: TextView = ViewUtil.findChildViewById(R.id.vidTitle, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.vidTitle)
        )

        val videoContainer: RelativeLayout = ViewUtil.findChildViewById(R.id.videoContainer, playerLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    playerLayout.resources.getResourceName(
                        R.id.videoContainer
                    )
            )
        val videoView: VideoView = ViewUtil.findChildViewById(R.id.video_view, playerLayout) ?: throw NullPointerException(
            "Missing required view with ID: " + playerLayout.resources.getResourceName(R.id.video_view)
        )


        // Arguments are positional and many share a type (ImageView, TextView, LinearLayout), so a
        // reordering here would still compile but bind the wrong views; keep the order in step
        // with VideoPlayerBinding's constructor.
        val playerBinding =
            VideoPlayerBinding(
                appBar,
                appVideoBackJump,
                appVideoBottomBox,
                playerRoot,
                appVideoBrightness,
                appVideoBrightnessBox,
                appVideoCrop,
                appVideoCurrentTime,
                appVideoEndTime,
                appVideoFastForwardBox,
                appVideoFullscreen,
                appVideoJumpNext,
                appVideoLoading,
                appVideoLock,
                appVideoNext,
                appVideoPlay,
                appVideoPrevious,
                appVideoReplay,
                appVideoReplayIcon,
                appVideoSeekBar,
                appVideoSpeed,
                appVideoStatus,
                appVideoStatusText,
                appVideoUnlock,
                appVideoVolume,
                appVideoVolumeBox,
                appVideoVolumeIcon,
                audioView,
                backIcon,
                btnDelete,
                btnDownload,

                layoutSideOptions,
                menuWSControl,
                shareIcon,
                ticAlreadySaved,
                tvNoPreview,
                vidTitle,

                videoView
            )

        // The fragment layout's root must be a RelativeLayout, otherwise this cast throws.
        val rootLayout = view as RelativeLayout
        val fragmentBinding =
            FragmentBinding(
                rootLayout,
                0,
                playerBinding
            )


        // Stored before returning so onViewCreated, which runs next, finds the views.
        binding = fragmentBinding
        return rootLayout
    }

    /**
     * Sets the visibility of the status menu and its download, delete and saved-tick buttons for
     * the visible item; it returns at once with no binding, and any exception is logged rather
     * than thrown.
     */
    fun updateStatusUi() {
        try {
            with(binding?.player ?: return) {
                val menuControl = this.menuWSControl
                val btnStatusChecked = this.ticAlreadySaved
                val btnDownload = this.btnDownload
                val btnDelete = this.btnDelete
                System.out.println("currentPlatfrom: $plateform")

                System.out.println("currentPlatfrom btnDelete:  $showDeleteButton")

                // Non-WhatsApp pages only lose the whole menu (else branch); the button rules
                // below apply to WhatsApp pages alone.
                if (plateform == Platform.WHATSAPP) {
                    if ((activity as VideoPlayerActivity).isLiveStatus) {
                        btnDelete.visibility = View.GONE
                    } else {
                        btnDelete.visibility = View.VISIBLE
                    }

                    menuControl.visibility = View.VISIBLE



                    System.out.println("currentLocalVideoModel 1 : ${getCurrentVideo()?.path}")
                    System.out.println("currentLocalVideoModel 2 : ${Uri.parse(getCurrentVideo()?.path)}")
                    // On API 30 and above the name comes from the activity and the parsed path;
                    // below that it is the text after the last "/", so
                    // /storage/emulated/0/WhatsApp/Media/.Statuses/abc.mp4 gives abc.mp4.
                    val fileName: String? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        activity?.let {
                            com.bumptech.glide.c_2.X(
                                it,
                                Uri.parse(getCurrentVideo()?.path)
                            )
                        }
                    } else {
                        getCurrentVideo()?.path?.substringAfterLast("/")
                    }

                    // The title comes from clickedVideoUri through getFileName, not from path, so
                    // it can differ from fileName above.
                    vidTitle.text = context?.let {
                        getFileName(
                            it,
                            Uri.parse(getCurrentVideo()?.clickedVideoUri)
                        )
                    }
                    // java.io.File appends the child to the parent even though it starts with "/"
                    // and collapses the doubled separator, so abc.mp4 maps to <Downloads>/Whatsapp
                    // Status Data/abc.mp4; a null fileName is concatenated as the text "null".
                    val destPath = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "/Whatsapp Status Data//" + fileName
                    )

                    // Every branch below assigns btnDelete again, so the visibility picked from
                    // isLiveStatus above is replaced whenever this block runs.
                    if ((activity as VideoPlayerActivity).fromWAStatus) {
                        // Saving layout: btnDelete is hidden, and the existence check below
                        // chooses between the download button and the saved tick. Example: abc.mp4
                        // already in Whatsapp Status Data shows only the tick; otherwise only
                        // download.
                        if (showDeleteButton) {
                            btnDownload.visibility = View.VISIBLE
                            btnStatusChecked.visibility = View.GONE
                            println("currentLocalVideoModelisLiveStatus fileName is : ${fileName}")
                            println("currentLocalVideoModelisLiveStatus statusExist: ${destPath.path}")
                            println("currentLocalVideoModelisLiveStatus statusExist: ${destPath.exists()}")

                            if (destPath.exists()) {
                                btnDownload.visibility = View.GONE
                                btnDelete.visibility = View.GONE
                                btnStatusChecked.visibility = View.VISIBLE
                            } else {
                                btnDownload.visibility = View.VISIBLE
                                btnDelete.visibility = View.GONE
                                btnStatusChecked.visibility = View.GONE
                            }
                        } else {
                            // Delete-only layout: delete is shown and download and the tick are
                            // hidden; the existence check that follows assigns the same values, so
                            // the result does not depend on the file.
                            btnDownload.visibility = View.GONE
                            btnStatusChecked.visibility = View.GONE
                            btnDelete.visibility = View.VISIBLE
                            println("currentLocalVideoModel  destPath: ${destPath.path}")
                            println("currentLocalVideoModel  exist: ${destPath.exists()}")

                            if (destPath.exists()) {
                                btnDownload.visibility = View.GONE
                                btnDelete.visibility = View.VISIBLE
                                btnStatusChecked.visibility = View.GONE
                            }
                        }
                    } else {
                        // A WhatsApp page not opened with fromWAStatus keeps the menu container
                        // visible but hides all three buttons.
                        btnDelete.visibility = View.GONE
                        btnDownload.visibility = View.GONE
                        btnStatusChecked.visibility = View.GONE
                    }
                } else {
                    menuControl.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("myException ${e.message}")
        }
    }

    /**
     * Turns off gesture handling, removes every pending message and callback from controlsHandler
     * so no delayed control work runs after detach, and stops playback. The !! dereferences throw
     * when those parts are missing, and the catch absorbs that.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            playerController?.apply {
                gestureListener!!.disable()
                controlsHandler.removeCallbacksAndMessages(null)
                videoView!!.stopPlayback()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Nothing runs without a controller; if showControlsWithTransitions(false) throws, the
        // method returns before the runnable is posted.
        playerController?.apply {
            val myActivity = fragment
            try {
                System.currentTimeMillis()
                Log.d("showControlsWithTransitionsCalled", "onPause: ")
                showControlsWithTransitions(false)
            } catch (e: Exception) {
                return
            }
            val videoV = videoView
            try {
                // Posting queues PlayerRunnable with the code 0 on the VideoView's message queue,
                // so it runs after the current frame; the cast of hostActivity after it throws
                // while that field is null, and the catch swallows it.
                videoV?.post(PlayerRunnable(this, 0))
                Log.d(
                    "TAG",
                    "onPauseCheckkkk: myactivitycheck" + myActivity.hostActivity
                )
                val activity = (myActivity.hostActivity as VideoPlayerActivity)
                val viewModel = activity.viewModel
                videoV!!.currentPosition
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Restarts playback for the visible item; other pages get a null currentVideo and start
     * nothing.
     */
    override fun onResume() {
        super.onResume()

        System.out.println("videoList:onresumein   ")

        System.out.println("OnResumePlallallalala")

        // Captured before the post below, so the choice uses the pager state at resume time even
        // if the page changes before the posted block runs.
        val currentVideo = getCurrentVideo()

        activity?.let { activity ->
            (activity as VideoPlayerActivity).binding?.let { activityBinding ->
                activityBinding.viewPager?.post {
                    System.out.println("getplatformsource100 ${(activity.binding?.viewPager as ViewPager2?)?.currentItem}")

                    System.out.println(
                        "fragmentstatusid resume ${currentVideo?.path} ${currentVideo?.isOnline} ${this} ${currentPosition}"
                    )
                    if (currentVideo != null) {
                        currentVideo.let { mCurrentVideo ->
                            if (currentVideo.let { mCurrentVideo.isOnline }) {
                                System.out.println(
                                    "fragmentstatusid resume isonline ondownload"
                                )
                                playerController?.playUri(
                                    (currentVideo.let {
                                        mCurrentVideo.clickedVideoUri
                                    }).toUri()
                                )
                            } else {
                                System.out.println("fragmentstatusid resume isonline offline")
                                if (currentVideo.let { mCurrentVideo.path }
                                        .contains("Status")
                                ) {
                                    System.out.println("fragmentstatusid resume isonline offline if")
                                    playerController?.playPath(
                                        currentVideo.let { mCurrentVideo.path }
                                    )
                                } else {
                                    System.out.println("fragmentstatusid resume isonline offline else")
                                    playerController?.playUri(
                                        (currentVideo.let { mCurrentVideo.path }
                                            .toUri())
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in onCreate because the controller works through the binding,
        // which exists only after onCreateView.
        playerController = VideoPlayerController(this)
        // The MediaController is anchored to the same VideoView it controls, so its overlay is
        // positioned over the video.
        val mediaController = android.widget.MediaController(context)

        mediaController.setAnchorView(binding?.player?.videoView)

        // Attach the MediaController to the VideoView
        binding?.player?.videoView?.setMediaController(mediaController)
        binding?.player?.apply {
            // Non-WhatsApp pages title from the item's path; WhatsApp pages get their title in
            // updateStatusUi from clickedVideoUri. Failures leave the title unchanged.
            if (plateform != Platform.WHATSAPP) {
                try {
                    vidTitle.text = context?.let {
                        getFileName(it, Uri.parse(getCurrentVideo()?.path))
                    }
                } catch (e: Exception) {
                }
            }
            // All three menu buttons start hidden so a page that updateStatusUi skips, through no
            // binding or an exception, shows none of them.
            btnDownload.visibility = View.GONE
            btnDelete.visibility = View.GONE
            ticAlreadySaved.visibility = View.GONE

            // Every button shares one listener class and passes the fragment plus a distinct
            // integer code from 0 to 6, and that code chooses the listener's action.
            ticAlreadySaved.setOnClickListener(ButtonClickListener(this@VideoItemFragment, 0))

            updateStatusUi()

            btnDownload.setOnClickListener(ButtonClickListener(this@VideoItemFragment, 1))

            btnDelete.setOnClickListener(ButtonClickListener(this@VideoItemFragment, 2))

            binding?.player?.apply {
                appVideoCrop.setOnClickListener(ButtonClickListener(this@VideoItemFragment, 3))
                appVideoSpeed.setOnClickListener(ButtonClickListener(this@VideoItemFragment, 4))
                backIcon.setOnClickListener(ButtonClickListener(this@VideoItemFragment, 5))
                shareIcon.setOnClickListener(ButtonClickListener(this@VideoItemFragment, 6))
            }

            // Gives the controller a NextVideoNavigator and a ViewActionRunner with code 12, both
            // bound to this fragment.
            playerController?.activityHolder = NextVideoNavigator(this@VideoItemFragment)
            playerController?.pendingRunnable = ViewActionRunner(this@VideoItemFragment, 12)

            playerController?.let { controller ->
                val fragment = controller.fragment

                val hostActivity = fragment.hostActivity
                // With a host activity, viewModel.isEnabled decides whether playback starts now:
                // true shows the pause icon and starts the VideoView, false shows the play icon.
                // In both cases the headset receiver is then registered.
                if (hostActivity != null) {
                    if ((hostActivity as VideoPlayerActivity).viewModel.isEnabled) {
                        // The !! throws if the binding or the play button is missing at this
                        // point.
                        ImageViewHelper(fragment.binding?.player?.appVideoPlay!!).setImage(R.drawable.ic_pause)
                        controller.videoView?.start()
                    } else {
                        ImageViewHelper(fragment.binding?.player?.appVideoPlay!!).setImage(R.drawable.ic_play)
                    }
                    controller.registerHeadsetReceiver()
                }
            }

            // Without a host activity, nothing is started or registered; only the pause icon is
            // set.
            playerController?.let { controller ->
                if (controller.fragment.hostActivity == null) {
                    controller.fragment.binding?.player?.appVideoPlay?.let {
                        ImageViewHelper(it).setImage(R.drawable.ic_pause)
                    }
                }
            }
        }

        System.out.println("videoItemCheckk ${getCurrentVideo()?.isAudio}")
        // A page that is not the shown one gets a null item, so isAudio is not true and the video
        // layout is chosen.
        if (getCurrentVideo()?.isAudio == true) {
            setLoadingState(true)
        } else {
            setLoadingState(false)
        }
    }


}
