package app.browser.tasks

import app.callbacks.ActionLambda
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import threading.UiThreadRunner

/** kind 1: the LinkedIn video's items reach the screen on the UI thread (ActionLambda case 5 with its link). */
class DownloadMp4Continuation(
    private val activity: LinkedInBrowserActivity,
    private val videoUrl: String,
    private val kind: Int
) : (ArrayList<PostContentModel>) -> Unit {
    override fun invoke(items: ArrayList<PostContentModel>) {
        UiThreadRunner.run(activity, ActionLambda(items, activity, videoUrl, 5))
    }
}
