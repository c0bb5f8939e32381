/*
 * Runs against an Activity with a list of post items and title values, and hands
 * FacebookPostLoader, built from those values, to e_2.X. It passes Dispatchers.IO and the result
 * of c_2.a0 on the interface's activity along with the loader. ResolutionPickerCallback is what
 * creates it.
 */
package app.social.download

import android.app.Activity

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers

class ActivityCallback(
    private  val originalDownloaderInterface: String?,
    private val webInterface: FBWebViewInterface,
    private val resolutionList: ArrayList<PostContentModel>,
    private val title: Ref.ObjectRef<String?>,
    private  val originalTitle: String
) : Function1<Activity, Unit> {
    override fun invoke(it: Activity) {
        val fbWebViewInterface = webInterface
        if (originalDownloaderInterface != null) {
            fbWebViewInterface.activity.getPostState()
        }
        var activity = fbWebViewInterface.activity
        val resolutionList = this.resolutionList
        var z = false
        // An empty list ends the call here, so no loader is started and nothing further happens.
        if (resolutionList.isEmpty()) {
            z = true
        }
        if (z) {
            return
        }
        // title goes in as the loader's link reference and originalTitle becomes its caption text,
        // so the argument order matters.
        com.bumptech.glide.e_2.X(
            com.bumptech.glide.c_2.a0(fbWebViewInterface.activity),
            Dispatchers.IO,
            0,
            FacebookPostLoader(
                activity,
                title,
                resolutionList,
                originalTitle,
                fbWebViewInterface
            ),
            2
        )
    }
}
