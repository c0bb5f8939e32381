package app.browser.tasks

import app.flow2.UiDispatchTask
import android.os.Handler
import android.os.Looper
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ParserModels.LinkType
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlin.jvm.internal.Ref
import sc.MediaLinkCallback

// Marks the redirect as handled and runs the follow-up step on the main thread one second later.
class InstagramRedirectHandler(
    val browser: InstagramBrowserActivty,
    val redirectFlag: Ref.BooleanRef,
    flag: Boolean,
    val url: String,
) : MediaLinkCallback {

    override fun invoke(m: String, p: String, type: LinkType) {
        // Set before the delayed post; InstagramDownloadCoroutine skips dismissing the helper
        // while this flag is true.
        redirectFlag.element = true
        // Fires after 1000 ms. flag, m, p and type are not used here.
        Handler(Looper.getMainLooper()).postDelayed(UiDispatchTask(3, browser, url), 1000)
    }
}
