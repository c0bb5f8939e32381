package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import app.ui.VideoItemFragment
import java.io.File

// One callback class shared by several unrelated call sites: `kind` selects which one runs
// and `target` is the value captured when it was created.
class DispatchLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Kinds built by the app: 3 hands the Facebook manifest's resolutions on, 6 deletes the
     * player's current status video. (The other kinds were library callbacks the optimizer merged
     * in; nothing builds them.)
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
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
        }
        return Unit
    }
}
