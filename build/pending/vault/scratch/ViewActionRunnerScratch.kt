package app.tasks
// SCRATCH (vault, local only): ViewActionRunner's vault kinds 8 and 9 verbatim
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
class ViewActionRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val v = target as DownloadedVideosActivity
                val binding = v.binding
                // With no binding yet, this kind does nothing.
                if (binding != null) {
                    (binding.selectedCountText as TextView).text = v.resources.getString(R.string.downloaded_videos)
                    (binding.selectIcon as ImageView).visibility = View.GONE
                    (binding.deleteButton as AppCompatButton).visibility = View.GONE
                    // The locked flag is cleared before notifyDataSetChanged so the rebind shows
                    // the unlocked state; with no adapter, all three calls are skipped.
                    v.adapter?.isLockedScreen = false
                    v.adapter?.notifyDataSetChanged()
                    v.adapter?.clearSelection()
                    return
                }
            }
            9 -> {
                val v = target as PrivateVaultActivity
                val binding2 = v.binding
                if (binding2 != null) {
                    (binding2.overlayView as TextView).text = v.resources.getString(R.string.private_videos)
                    binding2.iconImage.visibility = View.GONE
                    (binding2.menuView as AppCompatButton).visibility = View.GONE
                    (binding2.actionView as MaterialCardView).visibility = View.VISIBLE
                    // The locked flag is cleared before the rebind, as in kind 8.
                    v.adapter?.isLockedScreen = false
                    v.adapter?.notifyDataSetChanged()
                    v.adapter?.clearSelection()
                    return
                }
            }
            else -> {}
        }
    }
}
