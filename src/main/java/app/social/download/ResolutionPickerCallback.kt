/*
 * Takes a list of post items and an optional string, and runs an ActivityCallback built from them
 * and the stored title values through UiThreadRunner.run on the interface's activity.
 */
package app.social.download

import threading.UiThreadRunner as ActivityRunner

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class ResolutionPickerCallback(
    private val webInterface: FBWebViewInterface,
    private val title: Ref.ObjectRef<String?>,
    private val title1: String
) : Function2<ArrayList<PostContentModel>, String?, Unit> {

    override fun invoke(resolutionList: ArrayList<PostContentModel>, originalTitle: String?): Unit {
        // The second argument becomes ActivityCallback's originalDownloaderInterface, while title1
        // is the value that ends up as the post caption.
        ActivityRunner.run(webInterface.activity, ActivityCallback(originalTitle, webInterface, resolutionList, title, title1))
        return Unit
    }
}
