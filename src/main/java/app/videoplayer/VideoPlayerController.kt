/*
 * Drives one video page: it binds a VideoView, a 0–100 seek bar and the overlay buttons from the
 * fragment's binding, then loads media with playUri or playPath and starts it only when the host
 * activity's view model has isEnabled set. Playback state is an int held in playbackState;
 * togglePlayPause and onPlaybackStateChanged move it and update the play icon, loading spinner and
 * status text to match. Overlay controls are shown through setControlsVisible, and
 * showControlsWithTransitions queues an auto-hide on mainHandler after 3000 ms; controlsHandler
 * carries the numbered messages 1–4. Locking disables the host's ViewPager2 swiping and keeps
 * controls hidden until unlocked.
 */
package app.videoplayer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.VideoView

import androidx.viewpager2.widget.ViewPager2

import com.applovin.exoplayer2.runnables.DelayedTask
import com.applovin.impl.sdk.l0_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity

import app.binding.VideoPlayerBinding

import app.util.ControlsHandler
import app.util.MultiEventReceiver

import app.ui.NextVideoNavigator
import app.ui.VideoItemFragment
import app.ui4.SeekBarListener

import app.download.VersionCompat

import app.widget.ImageViewHelper
import app.common.IntPair

import java.util.concurrent.Executors

class VideoPlayerController(val fragment: VideoItemFragment) {
    var videoPath: String? = null
    var headsetReceiver: MultiEventReceiver? = null
    /**
     * Changed only through setLocked; while true, setControlsVisible(true, ...) returns without
     * showing anything.
     */
    var locked: Boolean = false
        private set
    var retryCount: Int = 0
    var displayMode: Int = 1
    var lastActionTime: Long = 0
    var activityHolder: NextVideoNavigator? = null
    val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Captured by updateScreenSize and mutated in place by setFullHeightLayout and
     * setFullWidthLayout, which dereference it with !!, so those two must run updateScreenSize
     * first.
     */
    var savedLayoutParams: ViewGroup.LayoutParams? = null
    var screenHeight: Int? = null
    var mediaPlayer: MediaPlayer? = null
    val executor = Executors.newCachedThreadPool()
    val clickListener = com.applovin.impl.dispatch.clicks.ClickHandler(this, 12)
    /**
     * -1 in seekTarget and seekFraction marks that no seek is pending; startProgressUpdates resets
     * both to these values.
     */
    var seekTarget: Int = -1
    var seekFraction: Float = -1.0F
    /**
     * Holds only the auto-hide task; setControlsVisible and showControlsWithTransitions clear all
     * its callbacks, so any visibility change cancels a pending hide.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * startProgressUpdates sends controlsHandler message 3 only when this is zero or more.
     */
    var lastPosition = -1L
    var controlsVisible = false
    val displayWidth: Int
    val touchLock = IntPair(0, 0)
    var wasPlaying = false
    val touchStart = IntPair(0, 0)
    val touchDelta = IntPair(0, 0)
    var screenWidth: Int? = null
    /**
     * Values used in this class: 4 makes togglePlayPause replay from the start, 3 is set on pause,
     * 2 after a replay, 1 shows the spinner, -1 shows the status text.
     */
    var playbackState = 0
    val videoView: VideoView?
    val seekBar: SeekBar?
    val audioManager: AudioManager
    val maxVolume: Int?
    val seekBarListener = SeekBarListener(this)
    val controlsHandler = ControlsHandler(this, Looper.getMainLooper(), 5)
    val gestureListener: OrientationListener
    /**
     * Computed once at construction; true only for SCREEN_ORIENTATION_PORTRAIT, so reverse
     * portrait gives false.
     */
    val portrait: Boolean
    /**
     * Every UI access in the class goes through this, so it yields null once the fragment's
     * binding is gone.
     */
    private fun binding(): VideoPlayerBinding? {
        return fragment.binding?.player
    }

    var pendingRunnable: Runnable = l0_2(3)
    /**
     * Gates playUri and playPath; when false the constructor shows "Not Supported" instead of
     * loading anything.
     */
    var libraryLoaded = false
    init {
        try {
            libraryLoaded = true
        } catch (t: Throwable) {
            Log.e("MKPlayer", "loadLibraries error", t)
        }
        // requireActivity throws if the fragment is not attached, so the controller must be built
        // while it is.
        displayWidth = fragment.requireActivity().resources.displayMetrics.widthPixels
        videoView = binding()?.videoView
        videoView?.setOnCompletionListener(CompletionListener(this))
        videoView?.setOnErrorListener(ErrorListener(this))
        videoView?.setOnInfoListener(InfoListener(this))
        videoView?.setOnPreparedListener(PreparedListener(this))
        seekBar = binding()?.appVideoSeekBar
        // A max of 100 puts the seek bar progress on a 0–100 scale rather than in milliseconds.
        seekBar?.max = 100
        seekBar?.setOnSeekBarChangeListener(seekBarListener)


        // All eleven overlay buttons share one clickListener instance, created with this
        // controller and the value 12.
        if (binding() != null) {
            ImageViewHelper(binding()!!.appVideoPlay).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoCrop).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoLock).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoNext).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoJumpNext).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoBackJump).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoPrevious).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoFullscreen).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoReplayIcon).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoUnlock).setClickListener(clickListener)
            ImageViewHelper(binding()!!.appVideoBottomBox).setClickListener(clickListener)
        }
        audioManager = fragment.requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Upper bound of the music stream volume, read once at construction.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // Touches on the root view go to TouchListener, which holds this detector and the
        // controller.
        val gestureDetector = GestureDetector(fragment.requireActivity(), GestureListener(this))
        val controls = binding()?.rootView
        controls?.isClickable = true
        controls?.setOnTouchListener(TouchListener(gestureDetector, this))
        gestureListener = OrientationListener(fragment.requireActivity(), this)
        portrait = getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding()?.rootView?.layoutParams
        if (!libraryLoaded) {
            setStatusText("Not Supported")
        }

    }

    /**
     * Any call first cancels the pending auto-hide, then does nothing unless the fragment is
     * resumed. When show is true it returns if locked or if the bottom box is already visible;
     * when self is false it first asks the host activity to show the controls of every fragment.
     */
    fun setControlsVisible(show: Boolean, self: Boolean) {
        Log.d("TAG", "allControlsVisibility: ")
        mainHandler.removeCallbacksAndMessages(null)
        if (!fragment.isResumed) return

        if (show) {
            if (locked) return

            val isVisible = binding()?.appVideoBottomBox?.let {
                (ImageViewHelper(it).view as View).visibility == View.VISIBLE
            }
            if (isVisible!!) return

            if (!self) {
                activityHolder?.let {
                    (it.host.hostActivity as VideoPlayerActivity).showControlsOfAllFragments()
                }
            }

            binding()?.let {
                com.bumptech.glide.c_2.H(500, it.appVideoBottomBox, View.VISIBLE, false, "fade in")
                com.bumptech.glide.c_2.H(500, it.appBar, View.VISIBLE, false, "fade in")
                com.bumptech.glide.c_2.H(500, it.layoutSideOptions, View.VISIBLE, false, "fade in")
                controlsVisible = true
            }
        } else {
            binding()?.let {
                // This return leaves the whole method, so controlsVisible keeps its value when the
                // bottom box is already hidden.
                if ((ImageViewHelper(it.appVideoBottomBox).view as View).visibility != View.VISIBLE) return

                com.bumptech.glide.c_2.H(500, it.appVideoBottomBox, View.GONE, true, "fade out")
                com.bumptech.glide.c_2.H(500, it.appBar, View.GONE, true, "fade out")
                com.bumptech.glide.c_2.H(500, it.layoutSideOptions, View.GONE, true, "fade out")
            }
            // Cleared even when the binding is null.
            controlsVisible = false
        }
    }

    /**
     * Shows the view model speed with an "X" suffix, for example a speed of 1.5 becomes "1.5X",
     * then posts ActionRunnable(this, 1) on the VideoView's queue.
     */
    fun updateSpeedLabel() {
        binding()?.appVideoSpeed?.let { speedButton ->
            ImageViewHelper(speedButton).setText(
                (fragment.hostActivity as VideoPlayerActivity).viewModel?.speed.toString() + "X"
            )
        }
        videoView?.post(ActionRunnable(this, 1))
    }


    fun togglePlayPause() {
        try {


            when {
                // After completion (state 4) the video restarts from position 0 and the state
                // becomes 2.
                playbackState == 4 -> {
                    hideReplayControls()
                    videoView!!.seekTo(0)
                    videoView!!.start()
                    ImageViewHelper(binding()?.appVideoPlay!!).setImageResource(R.drawable.ic_pause)
                    onPlaybackStateChanged(2)
                }

                videoView!!.isPlaying -> {
                    var x = fragment.hostActivity as VideoPlayerActivity
                    // Clearing isEnabled also stops the next playUri or playPath from
                    // autostarting, since both start only while it is true.
                    x.viewModel.isEnabled = false

                    onPlaybackStateChanged(3)
                    videoView!!.pause()
                    ImageViewHelper(binding()?.appVideoPlay!!).setImageResource(R.drawable.ic_play)
                }

                else -> {
                    // Resumes and sets isEnabled, so later loads autostart; playbackState is not
                    // changed on this branch.
                    videoView!!.start()
                    var x = fragment.hostActivity as VideoPlayerActivity
                    x.viewModel?.isEnabled = true
                    videoView!!.setMediaController(null)
                    ImageViewHelper(binding()?.appVideoPlay!!).setImageResource(R.drawable.ic_pause)
                }
            }

            Log.d("showControlsWithTransitionsCalled", "doPauseResume: ")
            // Runs after every branch, so any tap on play or pause reveals the controls and
            // refreshes the speed label.
            showControls()
            updateSpeedLabel()

        }catch (e:Exception){
            e.printStackTrace()
            // Any exception while toggling recreates the whole activity.
            fragment.activity?.recreate()
        }
    }

    fun registerHeadsetReceiver() {
        // Unregistering the previous receiver first stops every playUri or playPath call from
        // stacking registrations; IllegalArgumentException, thrown when it is not registered, is
        // only logged.
        headsetReceiver?.let {
            try {
                fragment.requireActivity().unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        headsetReceiver =
            MultiEventReceiver(
                this,
                5
            )
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        // On API 33 and above registration goes through VersionCompat.registerReceiverCompat;
        // older versions call registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            VersionCompat.registerReceiverCompat(
                fragment.requireActivity(),
                headsetReceiver,
                filter
            )
        } else {
            fragment.requireActivity().registerReceiver(headsetReceiver, filter)
        }
    }


    fun startProgressUpdates() {
        try {
            val views = binding() ?: return
            // Returns early unless the volume or the brightness box is visible.
            if (views.appVideoVolumeBox.visibility == View.GONE && views.appVideoBrightnessBox.visibility == View.GONE) {
                return
            }

            seekTarget = -1
            seekFraction = -1.0f

            val position = lastPosition

            if (position >= 0) {
                // Each message is removed before it is sent, so at most one copy of 3 and of 4
                // stays queued.
                controlsHandler.removeMessages(3)
                controlsHandler.sendEmptyMessage(3)
            }
            controlsHandler.removeMessages(4)
            controlsHandler.sendEmptyMessageDelayed(4, 1)
            // true forces the overlay to hide at once, whatever controlsVisible says.
            hideControls(true)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun updateScreenSize() {
        val activity = fragment.requireActivity()
        savedLayoutParams = videoView?.layoutParams
        // Width and height are in pixels of the default display, read at call time.
        screenWidth = activity.windowManager?.defaultDisplay?.width
        screenHeight = activity.windowManager?.defaultDisplay?.height
    }

    /**
     * Combines rotation with the aspect ratio, so a device whose natural orientation is landscape
     * maps correctly. For example, rotation 90 with width 1080 and height 2340 returns
     * SCREEN_ORIENTATION_PORTRAIT, while rotation 0 with width 2560 and height 1600 returns
     * SCREEN_ORIENTATION_LANDSCAPE.
     */
    fun getOrientation(): Int {
        val activity = fragment.requireActivity()
        val currentOrientation: Int = activity.windowManager!!.defaultDisplay.rotation
        val screen = DisplayMetrics()
        activity.windowManager!!.defaultDisplay.getMetrics(screen)
        val width = screen.widthPixels
        val height = screen.heightPixels
        if (currentOrientation == Surface.ROTATION_0 || currentOrientation == Surface.ROTATION_180) {
            if (height > width) {
                return if (currentOrientation == Surface.ROTATION_0) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            }
            return if (currentOrientation == Surface.ROTATION_0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        if (currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270) {
            if (width > height) {
                return if (currentOrientation == Surface.ROTATION_90) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            return if (currentOrientation == Surface.ROTATION_90) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        }
        // Fallback for any rotation value outside the four Surface constants.
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }


    /**
     * Hides the three overlay views immediately, without the fade used by setControlsVisible, and
     * drops any queued message 1.
     */
    fun hideControls(gone: Boolean) {
        if (gone || controlsVisible) {
            controlsHandler.removeMessages(1)
            binding()?.let {
                it.appVideoBottomBox.visibility = View.GONE
                it.appBar.visibility = View.GONE
                it.layoutSideOptions.visibility = View.GONE
            }
            controlsVisible = false
        }
    }


    fun hideLoadingDelayed(delay: Int) {
        binding()?.appVideoLoading?.let { ImageViewHelper(it).hide() }
        binding()?.appVideoStatus?.let { ImageViewHelper(it).hide() }
        // A fresh handler is used here, so clearing mainHandler does not cancel this delayed
        // ActionRunnable(this, 2).
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 2), delay.toLong())
    }

    fun hideReplayControls() {
        videoView?.setMediaController(null)
        binding()?.let {
            ImageViewHelper(it.appVideoReplay).hide()
            ImageViewHelper(it.appVideoReplayIcon).hide()
        }
    }

    /**
     * Lock screen
     *
     * @param state  if true lock screen otherwise unlock it
     */
    fun setLocked(state: Boolean) {
        // locked is assigned before setControlsVisible runs below, because that method checks it.
        // Unlocking therefore can show the controls, and locking hides them and shows the unlock
        // icon.
        locked = state
        binding()?.let {
            Log.d("allControlsVisibility", "lockScreen: ")
            var x = fragment.activity as VideoPlayerActivity
            if (state) {
                // Locking also sets exitHandled on the activity and turns off ViewPager2 user
                // input, so swipes cannot change the page.
                x.exitHandled = true
                (x.binding?.viewPager as ViewPager2?)?.isUserInputEnabled = false
            } else {
                x.exitHandled = false
                (x.binding?.viewPager as ViewPager2?)?.isUserInputEnabled = true
            }
            val icon = it.appVideoUnlock
            if (state) {
                setControlsVisible(false, false)
                ImageViewHelper(icon).show()
            } else {

                ImageViewHelper(icon).hide()
                setControlsVisible(true, false)
            }
        }
    }

    /**
     * Shows the spinner and sets the URI, then starts only when the view model's isEnabled is
     * true, setting the play icon to match. It also re-registers the headset receiver and shows
     * the controls. Nothing happens when the binding is null or libraryLoaded is false.
     */
    fun playUri(uri: Uri) {
        Log.d("showControlsWithTransitionsCalled", "play: $uri")
        binding()?.let {
            videoPath = videoPath
            if (libraryLoaded) {
                ImageViewHelper(it.appVideoLoading).show()
                it.videoView.setVideoURI(uri)

                var x = fragment.hostActivity as VideoPlayerActivity
                var y = x.viewModel.isEnabled
                if (y) {
                    ImageViewHelper(binding()?.appVideoPlay!!).setImageResource(R.drawable.ic_pause)
                    it.videoView.start()
                } else {
                    ImageViewHelper(binding()?.appVideoPlay!!).setImageResource(R.drawable.ic_play)
                }
                registerHeadsetReceiver()
                showControls()
            }
        }

    }

    /**
     * Same flow as playUri, but it records the path, and setVideoPath runs even without a binding.
     */
    fun playPath(m: String) {
        videoPath = m
        if (libraryLoaded) {
            binding()?.appVideoLoading?.let {
                ImageViewHelper(it).show()
            }
            videoView?.setVideoPath(m)

            var x = fragment.hostActivity as VideoPlayerActivity
            var y = x.viewModel?.isEnabled!!
            if (y) {
                ImageViewHelper(binding()?.appVideoPlay!!).setImageResource(R.drawable.ic_pause)
                videoView?.start()
            } else {
                ImageViewHelper(binding()?.appVideoPlay!!).setImageResource(R.drawable.ic_play)
            }
            registerHeadsetReceiver()
            Log.d("showControlsWithTransitionsCalled", "play: ")
            showControls()

        }
    }

    /**
     * Set the height of the surface window
     */
    fun setFullHeightLayout() {
        // Fills the height and wraps the width, reusing the layout params captured by
        // updateScreenSize.
        updateScreenSize()
        savedLayoutParams!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        savedLayoutParams!!.height = ViewGroup.LayoutParams.MATCH_PARENT
        videoView?.layoutParams = savedLayoutParams
    }

    /*
     * Show the controls
     */

    fun showControls() {
        // The transition runs only when the controls are flagged hidden. Message 1 is then queued
        // and any queued message 2 is dropped.
        if (!controlsVisible) showControlsWithTransitions(false)
        controlsVisible = true
        controlsHandler.sendEmptyMessage(1)
        controlsHandler.removeMessages(2)
    }


    /**
     * Set the width of the surface window
     */
    fun setFullWidthLayout() {
        // Fills the width and wraps the height; the counterpart of setFullHeightLayout.
        updateScreenSize()
        savedLayoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        savedLayoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        videoView?.layoutParams = savedLayoutParams
    }

    fun showControlsWithTransitions(self: Boolean) {
        Log.d("allControlsVisibility", "showControlsWithTransitions: ")
        setControlsVisible(true, self)
        mainHandler.removeCallbacksAndMessages(null)

        // Posts a DelayedTask built with this controller and self to run after 3000 ms; the clear
        // just before it leaves only the latest one pending.
        mainHandler.postDelayed(DelayedTask(3, this@VideoPlayerController, self), 3000)
    }

    /**
     * Display a status message
     *
     * @param status the text to show
     */
    fun setStatusText(status: String) {
        // Shows the status container first, then sets its text.
        binding()?.appVideoStatus?.let {
            ImageViewHelper(it).show()
        }
        binding()?.appVideoStatusText?.let {
            ImageViewHelper(it).setText(status)
        }
    }

    /**
     * Stores the new state, then runs the UI action for it; states 3 and any other values are only
     * stored.
     */
    fun onPlaybackStateChanged(state: Int) {
        System.out.println("StatusChangedNoweoowowoow")
        playbackState = state
        if (state == 4) {
            controlsHandler.removeMessages(1)
            // When the host is a VideoPlayerActivity, completion resets the icon and the seek bar
            // to 0 and shows every fragment's controls; otherwise it moves to the next video
            // through activityHolder, which must then be non-null.
            if (fragment.hostActivity is VideoPlayerActivity) {

                binding()?.appVideoPlay?.let {
                    ImageViewHelper(it).setImageResource(R.drawable.ic_play)
                    seekBar?.progress = 0
                }
                activityHolder?.let {
                    (it.host.hostActivity as VideoPlayerActivity).showControlsOfAllFragments()
                }

            }else{
                activityHolder!!.navigateToNext()
            }

        } else if (state == -1) {
            controlsHandler.removeMessages(1)
            // hideLoadingDelayed hides the status view, and setStatusText then shows it again with
            // the error text, so the message stays visible.
            hideLoadingDelayed(1)
            setStatusText("Small problem")
        } else if (state == 1) {
            // The spinner is hidden, then shown again at once, so it stays on screen while
            // loading.
            hideLoadingDelayed(1)
            binding()?.appVideoLoading?.let {
                ImageViewHelper(it).show()
            }
        } else if (state == 2) {
            // Keeps the spinner and status hidden now and runs ActionRunnable(this, 2) after 3000
            // ms.
            hideLoadingDelayed(3000)
        }
    }


    companion object {
        @JvmStatic
        fun formatTime(ms: Long): String {
            val totalSeconds = (ms / 1000).toInt()
            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            val hours = totalSeconds / 3600
            return if (hours > 0) "%02d:%02d:%02d".format(hours, minutes, seconds)
            else "%02d:%02d".format(minutes, seconds)
        }


    }
}
