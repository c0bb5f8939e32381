/*
 * Calls the view model's login check for the URL with the shared
 * BooleanNoOpCallback.secondInstance as its callback.
 */
package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class InstagramLinkCheckTask(
    val browser: InstagramBrowserActivty,
    val url: String,
) {
    suspend fun run() {
        browser.viewModel.checkLoginRequired(url, BooleanNoOpCallback.secondInstance)
    }
}
