/*
 * Turns a (String, list) callback into work launched on the main dispatcher and picks the handler
 * by kind.
 */
package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultCallbackLambda(val viewModel: DownloadViewModel3, private val kind:Int) : Function2<String, ArrayList<FileModel>, Unit> {
    override fun invoke(p1: String, p2: ArrayList<FileModel>) = handleResult(p1, p2)

    private fun handleResult(s: String, items: ArrayList<FileModel>) {
        // Kind 0 runs AdInsertCoroutine. Every other value constructs an InsertAdsCoroutine with
        // the same view model, string and list.
        when(kind) {
            0->CoroutineScope(Dispatchers.Main).launch {
                AdInsertCoroutine(viewModel,s, items).run()
            }
            else->CoroutineScope(Dispatchers.Main).launch {
                InsertAdsCoroutine(
                    viewModel,s, items
                )
            }
        }
    }
}
