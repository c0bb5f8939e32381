/*
 * Runs when the MediaPlayer is ready: stores it on the controller, clears the video view
 * background and hides the no-preview label. If the player reports a width and height of 0, the
 * media has no video size to show.
 */
package app.videoplayer

import android.graphics.Color
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import app.binding.VideoPlayerBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.widget.ImageViewHelper

class PreparedListener(private val player: VideoPlayerController) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Saved here so that other code, such as ActionRunnable's speed change, can reach the
        // prepared player.
        player.mediaPlayer = mp
        var H = 0
        var W = 0
        H = mp.videoHeight
        W = mp.videoWidth
        if (player.videoView != null) player.videoView!!.setBackgroundColor(Color.TRANSPARENT)
        if (player.fragment!!.binding != null) {
            player.fragment!!.binding!!.player?.tvNoPreview?.let {
                (ImageViewHelper(it).view as View).visibility = View.GONE
            }
        }
        Log.e("VideoPlayer2NewWhatsApp", "checkHW $H:   W  : $W")
        // Only when both sizes are 0 does it hide the loading view, show the no-preview label and
        // paint the view black instead of transparent.
        if (W == 0 && H == 0) {
            if (player.fragment!!.binding != null) {
                player.fragment!!.binding!!.player?.appVideoLoading?.let {
                    (ImageViewHelper(it).view as View).visibility = View.GONE
                }
            }
            if (player.fragment!!.binding != null) {
                player.fragment!!.binding!!.player?.tvNoPreview?.let {
                    (ImageViewHelper(it).view as View).visibility = View.VISIBLE
                }
            }

            player.videoView?.setBackgroundResource(R.color.black)
        }
    }
}
