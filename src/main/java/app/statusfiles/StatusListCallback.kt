package app.statusfiles

import app.download.ResultCallbackLambda
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

/**
 * Receives the images read from a granted tree, gathers them into [imageList] and hands the list on
 * under the package name; [kind] tells the package (0 WhatsApp, 1 Business, 2 GB, 3 and 4 Parallel Space).
 */
class StatusListCallback(
    private val imageList: ArrayList<FileModel>,
    private val listener: ResultCallbackLambda,
    private val selectedPackage: String,
    val kind: Int
) : (ArrayList<FileModel>) -> Unit {
    override fun invoke(items: ArrayList<FileModel>) {
        imageList.addAll(items)
        listener.invoke(selectedPackage, imageList)
    }
}
