/*
 * Builds a fresh LocalPostModel on the browser activity from a link, a list of post items and a
 * caption. It then passes two follow-up steps to e_2.X: BrowserUiTask with Dispatchers.Main, and
 * FacebookQualitySizer with Dispatchers.IO. FacebookQualitySizer reads activity.post again rather
 * than receiving the model, so the post assigned here is the shared state the next step works on.
 */
package app.social.download

import app.browser.BrowserUiTask
import app.sorting.PostComparator

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FacebookPostLoader(
    private val activity: FacebookBrowserActivity,
    private val originalLinkRef: Ref.ObjectRef<String?>,
    private val resolutionList: ArrayList<PostContentModel>,
    private val downloaderInterface: String,
    private val webInterface: FBWebViewInterface
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val localPostModel = LocalPostModel()
        // The model is stored on the activity before its fields are set, so the later post?.
        // writes all land on this same object.
        activity.post = localPostModel
        localPostModel.platform = 1
        activity.post?.originalLink = originalLinkRef.element
        activity.post?.postsList = resolutionList
        activity.post?.captionString = downloaderInterface
        val arrayList: ArrayList<PostContentModel>? = activity.post?.postsList
        // Lists of zero or one item skip sorting; larger ones are reordered in place by
        // PostComparator(10), which also reorders resolutionList since it is the same list.
        if (arrayList != null && arrayList.size > 1) {
            arrayList.sortWith(PostComparator(10))
        }
        val interfaceRef = webInterface
        val browserActivity = interfaceRef.activity
        // Any exception while handing BrowserUiTask to e_2.X is swallowed, so FacebookQualitySizer
        // is still started below.
        try {
            com.bumptech.glide.e_2.X(
                com.bumptech.glide.c_2.a0(browserActivity),
                Dispatchers.Main,
                0,
                BrowserUiTask(
                    browserActivity
                ),
                2
            )
        } catch (unused: Exception) {
        }
        com.bumptech.glide.e_2.X(
            com.bumptech.glide.c_2.a0(interfaceRef.activity),
            Dispatchers.IO,
            0,
            FacebookQualitySizer(activity, interfaceRef),
            2
        )
    }
}
