/*
 * Turns vertical drags on the player into volume or brightness changes and single taps into
 * toggling the controls. Each gesture starts with onDown arming mPendingScroll, and the first
 * onScroll then fixes the axis and screen side for the rest of that drag. A drag on the right half
 * sets the music stream volume and a drag on the left half sets the window brightness. Both are
 * measured from a baseline stored on the controller (seekTarget or seekFraction), captured on the
 * first change only while it still holds its negative sentinel. Horizontal drags are ignored here.
 */
package app.videoplayer

import android.media.AudioManager
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import app.binding.VideoPlayerBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.widget.ImageViewHelper
import kotlin.math.abs

internal class GestureListener(private val player: VideoPlayerController) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * Set on every touch-down so that the next scroll decides the direction and side once per
     * gesture.
     */
    var mPendingScroll = false
    var volumeSide = false

    var mHorizontalScroll: Boolean = false
    override fun onDown(e: MotionEvent): Boolean {
        mPendingScroll = true
        return super.onDown(e)
    }

    /**
     * Taps do nothing while the player is locked; otherwise they flip control visibility.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (!player.locked) {
            if (player.controlsVisible) {

                player.hideControls(false)
            } else {
                Log.d("showControlsWithTransitionsCalled", "onSingleTapUp: ")
                player.showControls()
            }
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Throws if the detector supplies no starting event.
        val x1 = e1!!.x
        val y1 = e1.y
        // The start y minus the current y, positive when the finger moves up.
        val y2 = y1 - e2.y
        val x2 = e2.x


        if (mPendingScroll) {
            mHorizontalScroll = abs(distanceX) >= abs(distanceY)
            // Only a start point past half the display width counts as the volume side.
            volumeSide = x1 > player.displayWidth * 0.5f
            mPendingScroll = false
        }

        if (!mHorizontalScroll) {
            // Drag distance as a fraction of the video view height: dragging up 250 px on a 1000
            // px view gives 0.25.
            val percent = y2 / player.videoView!!.height
            val act = player.fragment!!
            if (volumeSide) {

                if (player.locked) return super.onScroll(e1, e2, distanceX, distanceY)
                // The value -1 means no baseline has been captured yet, so the current volume is
                // read once and reused for the rest of the drag.
                if (player.seekTarget == -1) {
                    player.seekTarget = player.audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    if (player.seekTarget < 0) player.seekTarget = 0
                }
                player.hideControls(true)
                val mc = player.seekTarget
                println("zeno: max and vol are " + player.maxVolume + "   " + mc)
                // Example: maxVolume 15, percent 0.25 and baseline 6 give 3 + 6 = 9, which is then
                // clamped to 0..15.
                var progress = ((player.maxVolume)!! * percent).toInt() + player.seekTarget
                if (progress > player.maxVolume!!) progress = player.maxVolume!!
                else if (progress < 0) progress = 0

                player.audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                // Calculate the new index + label
                val p = ((progress * 1f / player.maxVolume!!.toFloat()) * 100).toInt()
                var s = if (p == 0) "off" else "$p%"

                if (player.fragment!!.binding != null) {
                    player.fragment!!.binding!!.player?.let {
                        ImageViewHelper(it.appVideoVolumeIcon).setImage(if (p == 0) R.drawable.ic_volume_down else if (p < 50) R.drawable.ic_volume_mid else R.drawable.ic_volume_up)
                    }
                }
                if (player.fragment!!.binding != null) {
                    player.fragment!!.binding!!.player?.let {
                        ImageViewHelper(it.appVideoBrightnessBox).hide()
                    }
                }
                if (player.fragment!!.binding != null) {
                    player.fragment!!.binding!!.player?.let {
                        ImageViewHelper(it.appVideoVolumeBox).show()
                    }
                }
                if (player.fragment!!.binding != null) {
                    player.fragment!!.binding!!.player?.let {
                        val helper = ImageViewHelper(it.appVideoVolume)
                        helper.setText(s)
                        helper.show()
                    }
                }
            } else {
                //brightness input
                if (player.locked) return super.onScroll(e1, e2, distanceX, distanceY)
                val brightness = act.requireActivity()

                // A negative value means no baseline yet. The window's default brightness is
                // negative (no override), so it starts from 0.5; positive values below 0.01 are
                // raised to 0.01.
                if (player.seekFraction < 0) {
                    player.seekFraction = brightness.window.attributes.screenBrightness
                    if (player.seekFraction <= 0) {
                        player.seekFraction = 0.5f
                    } else if (player.seekFraction < 0.01f) player.seekFraction = 0.01f
                }
                Log.d(VideoPlayerController::class.java.simpleName, "brightness:" + player.seekFraction + ",percent:" + percent)

                if (player.fragment!!.binding != null) {
                    player.fragment!!.binding!!.player?.appVideoBrightnessBox?.let {
                        ImageViewHelper(it).show()
                    }
                }
                val lpa = brightness.window.attributes
                // Example: baseline 0.5 and percent 0.25 give 0.75, clamped to 0.01..1.0 and shown
                // as "75%".
                lpa.screenBrightness = player.seekFraction + percent
                if (lpa.screenBrightness > 1.0f) {
                    lpa.screenBrightness = 1.0f
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.01f
                }
                if (player.fragment!!.binding != null) {
                    player.fragment!!.binding!!.player?.appVideoBrightness?.let {
                        ImageViewHelper(it).setText(
                            ((lpa.screenBrightness * 100).toInt().toString() + "%")
                        )
                    }
                }

                // The changed attributes must be set back on the window before the brightness
                // takes effect.
                brightness.window.attributes = lpa
            }
        }
        // SimpleOnGestureListener returns false here, so the scroll is never reported as consumed.
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
