package app.adapter
// SCRATCH (vault, local only): SwitchClickListener's vault kinds
import android.view.View
import app.binding.HeaderBinding
import app.download4.AppUtils
import app.downloads.ui.PrivateVaultSelectionJob
import app.downloads.ui.SelectAllCoroutine
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import content.BrowserContentBinding
class SwitchClickListener(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            8 -> SelectAllCoroutine(target as DownloadedVideosActivity, argument as BrowserContentBinding).run()
            else -> {
                val privateVaultActivity = target as PrivateVaultActivity
                val headerBinding = argument as HeaderBinding
                AppUtils.disableViewTemporarily(view)
                e_2.X(c_2.a0(privateVaultActivity), null, 0, (PrivateVaultSelectionJob(privateVaultActivity, headerBinding, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit), 3)
            }
        }
    }
}
