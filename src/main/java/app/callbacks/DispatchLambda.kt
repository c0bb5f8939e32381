package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui.VideoItemFragment
import com.google.android.gms.tasks.CancellationTokenSource
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

// One callback class shared by several unrelated call sites: `kind` selects which one runs
// and `target` is the value captured when it was created.
class DispatchLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * kinds 7 and 8 have their own branches; every other kind, including 9, cancels the
     * token source.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            7 -> (target as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))

            8 -> (target as kotlinx.coroutines.sync.Semaphore).release()

            else -> (target as CancellationTokenSource).cancel()
        }
    }

    /**
     * Each kind casts p0 to its own type, so a wrong argument throws ClassCastException. Kinds
     * with no branch of their own, such as 9, take the else branch.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            1 -> {
                val entry = p0 as Map.Entry<*, *>
                // Returns a Boolean: whether the transition name of the entry's View is in target.
                return (target as Collection<String>).contains(ViewCompat.getTransitionName(entry.value as View))
            }

            3 -> {
                val list = p0 as ArrayList<*>
                Log.d("FbVideoDownloaderUtil", "getVideoResolutionsFromPageSource:send2 null")
                (target as (ArrayList<*>, Any?) -> Any?).invoke(list, null)
                return Unit
            }

            6 -> {
                val fragment = target as VideoItemFragment
                val file: File
                // From API 30 the file comes from the helper; below that, the URI path is used
                // directly as the file path. The delete result is ignored, so deleteByUri runs
                // either way.
                if (Build.VERSION.SDK_INT >= 30) {
                    file = com.bumptech.glide.d_2.f0(fragment.activity, Uri.parse(fragment.getCurrentVideo()?.path))
                    file.delete()
                } else {
                    file = File(Uri.parse(fragment.getCurrentVideo()?.path).path.toString())
                    file.delete()
                }
                Log.d("TAG", "onViewCreated: uriToDelete " + Uri.fromFile(file))
                val viewModel = fragment.lazyViewModel.value as app.download.DownloadViewModel
                val uri = Uri.fromFile(file).toString()
                viewModel.deleteByUri(uri)
                val intent = Intent()
                intent.putExtra("deletedPos", fragment.currentPosition)
                // -1 is Activity.RESULT_OK; deletedPos tells the caller which page was removed.
                fragment.activity?.setResult(-1, intent)
                fragment.activity?.finish()
                return Unit
            }

            7 -> {
                invoke(p0 as Throwable?)
                return Unit
            }

            8 -> {
                invoke(p0 as Throwable?)
                return Unit
            }

            else -> {
                invoke(p0 as Throwable?)
                return Unit
            }
        }
    }
}

