package app.statusfiles

import app.download.ResultCallbackLambda
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import kotlin.jvm.internal.Ref

/**
 * Receives the videos read from a granted tree, keeps them in the shared holder and hands them on
 * under the package name. One class per package, as CollectPackageFilesCoroutine names them.
 */
open class RefCallbackWhatsApp(
    private val videoList: Ref.ObjectRef<ArrayList<FileModel>>,
    private val listener: ResultCallbackLambda,
    private val selectedPackage: String
) : (ArrayList<FileModel>) -> Unit {
    override fun invoke(items: ArrayList<FileModel>) {
        videoList.element = items
        listener.invoke(selectedPackage, videoList.element)
    }
}

class RefCallbackW4b(videoList: Ref.ObjectRef<ArrayList<FileModel>>, listener: ResultCallbackLambda, selectedPackage: String) :
    RefCallbackWhatsApp(videoList, listener, selectedPackage)

class RefCallbackGb(videoList: Ref.ObjectRef<ArrayList<FileModel>>, listener: ResultCallbackLambda, selectedPackage: String) :
    RefCallbackWhatsApp(videoList, listener, selectedPackage)

class RefCallbackParallel(videoList: Ref.ObjectRef<ArrayList<FileModel>>, listener: ResultCallbackLambda, selectedPackage: String) :
    RefCallbackWhatsApp(videoList, listener, selectedPackage)

class RefCallbackParallelW4b(videoList: Ref.ObjectRef<ArrayList<FileModel>>, listener: ResultCallbackLambda, selectedPackage: String) :
    RefCallbackWhatsApp(videoList, listener, selectedPackage)
