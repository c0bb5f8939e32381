/*
 * Handles clicks on audio player controls and picks the behaviour by kind. Kind 0 closes the
 * screen by calling onBackPressed. Any other value pauses playback and shares the current item's
 * file. Both paths first disable the clicked view for a short time through AppUtils.
 */
package app.flow2

import android.view.View
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.AudioPlayerActivity

class AudioPlayerClickListener(
    private val activity: AudioPlayerActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val requestCode = AudioPlayerActivity.requestCode
                AppUtils.disableViewTemporarily(view)
                activity.onBackPressed()
            }
            else -> {
                val requestCode = AudioPlayerActivity.requestCode
                AppUtils.disableViewTemporarily(view)
                // When a player exists, its state is set to 1 and pause is attempted. Any
                // exception, such as one from a null media player, is printed, and sharing still
                // goes ahead.
                activity.musicPlayer?.let { playerManager ->
                    playerManager.updateState(1)
                    try {
                        playerManager.mediaPlayer!!.pause()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // If currentItem is null, toString turns the null path into the text "null", and
                // that text is what goes into the share list.
                val stringList = arrayListOf(
                    activity.viewModel.value.repository.currentItem?.displayImagePath.toString()
                )
                AppUtils.shareFiles(activity, "reels", null, stringList)
            }
        }
    }
}
