/*
 * Gives each post of a local model a generated file label and a probed resolution, then sorts the
 * posts and hands the model back to the owning fragment. Probes run one post at a time on the IO
 * dispatcher.
 */
package app.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import app.download2.DownloadRepository
import home.AdFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalPostQualityLoader(
    private val localPostModel: LocalPostModel?,
    private val owner: AdFragment,
) {

    suspend fun load() {
        localPostModel?.postsList?.forEach {
            println("processInstagramLocalModel: ${it.postId}")
            // The check runs on the URL without its query, so ".../a.jpg?x=1" gets "Image_".
            val prefix = if (it.imageUrl.toString().substringBefore("?").endsWith(".jpg")) "Image_" else "Video_"
            // For ".../abc.jpg?x=1" the name is "abc.jpg", keyname "abc" and ext "jpg"; a name
            // with no dot yields itself as ext.
            val name = it.imageUrl.toString().substringAfterLast("/").substringBefore("?")
            val keyname = name.substringBefore(".")
            val ext = name.substringAfterLast(".")

            it.qualityLabel =
                prefix + DownloadRepository.hashedFileName(15, keyname) + "." + ext

            val url = if (it.isVideo) {
                it.videoUrl.toString()
            } else {
                it.imageUrl.toString()
            }

            it.qualitySize = withContext(Dispatchers.IO){
                probeMediaResolution(url, owner, it)
            }.toString()

        }

        localPostModel?.postsList?.let {

            if (it.size > 1) {
                it.sortWith(QualityComparator())
            }

        }
        // This runs only after every post has its label and size set.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            owner.PostCheckCoroutine(localPostModel)
        }

    }

}
