package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs when a post download completes: publishes the download id with the post's short code. */
class PostDownloadObserver(private val mode: Int, private val downloadId: Int, private val postItem: PrPostItemModel, private val controller: DownloadController) : (PrPostItemModel) -> Unit {
    /**
     * Delegating lets this observer be passed where a plain function is expected.
     */
    override fun invoke(data: PrPostItemModel) = onComplete(data)
    fun onComplete(data: PrPostItemModel) { when (mode) {
        0 -> {
            // Only mode 0 also starts this save step. It is launched, not awaited.
            controller.scope.launch(Dispatchers.IO) { SavePostJob(controller, postItem).run() }
            // The map holds one entry: the download id widened to Long, mapped to the short code
            // as text. Each completion publishes a new map.
            val dataMap = mutableMapOf<Long, String>()
            dataMap[downloadId.toLong()] = postItem.localPostModel.shortCode.toString()
            println("SENDINGDATATOCOMPEETE concatenateAudioVideo ${postItem.localPostModel.shortCode}")
            controller.repository.splashState.i(dataMap)
        }
        else -> { val dataMap = mutableMapOf<Long, String>(); dataMap[downloadId.toLong()] = postItem.localPostModel.shortCode.toString(); controller.repository.splashState.i(dataMap); println("downloadCompleteObserverCheckk shortcode  ") }
    } }
}
