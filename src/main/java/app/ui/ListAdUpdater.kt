package app.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

/** Once the list's native ad has loaded, the images are shown again so their ad slots show it (kind 4). */
class ListAdUpdater(val kind: Int, private val fragment: ImagesFragment, private val files: ArrayList<FileModel>) : () -> Unit {
    override fun invoke() = fragment.populateImages(files)
}
