package app.browser.tasks
// SCRATCH (vault, local only): BrowserCallback2's list kinds 0 and 1, the jobs launched as they are built
import app.callbacks2.ListCallback
import app.downloads.ui.PrivateVaultCountJob
import app.downloads.ui.SelectionCountUpdater
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import kotlinx.coroutines.Dispatchers
class BrowserCallback2(val target: Any, val kind: Int) : ListCallback {
    override fun onResult(selectedList: java.util.ArrayList<*>) {
        when (kind) {
            0 -> { val activity = target as DownloadedVideosActivity
                e_2.X(c_2.a0(activity), Dispatchers.Main, 0, (SelectionCountUpdater(activity, selectedList, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit), 2) }
            else -> { val activity = target as PrivateVaultActivity
                e_2.X(c_2.a0(activity), Dispatchers.Main, 0, (PrivateVaultCountJob(activity, selectedList, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit), 2) }
        }
    }
}
