/*
 * Reacts to a status string produced for a pasted link. Three known statuses each show a short
 * toast with a matching message. For "webviewerror", it loads a user on the IO dispatcher through
 * MainPurchaseStateJob and calls onFinish when that user's id is 0.
 */
package app.flow2

import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainLinkHandler(
    private val link: String?,
    private val activity: MainActivity
) {
    suspend fun handleLink() {
        val mainActivity = activity
        val status = link
        // Statuses are matched as exact, case-sensitive strings, and a null link matches none of
        // them. The duration 0 passed to makeText is Toast.LENGTH_SHORT.
        if (status == "invalidlink") {
            Toast.makeText(
                mainActivity,
                mainActivity.getResources().getString(R.string.pasteValidLinkAlert),
                0
            ).show()
        } else {
            if (status == "emptybox") {
                Toast.makeText(
                    mainActivity,
                    mainActivity.getResources().getString(R.string.noItemsInPost),
                    0
                ).show()
            } else {
                if (status == "networkconnection") {
                    Toast.makeText(
                        mainActivity,
                        mainActivity.getResources().getString(R.string.connectInternet),
                        0
                    ).show()
                } else {
                    if (status != "webviewerror") {
                        val clickAction: () -> Unit = { mainActivity.getHomeFragment().submitLinkFromInput(true) }
                        mainActivity.javaClass
                    } else {
                        val dispatcher = Dispatchers.IO
                        // The job is cast to a suspend block and run on Dispatchers.IO, and
                        // handleLink suspends until it returns. The result is then cast to
                        // InstagramUser, so a null or differently typed result throws.
                        val userJob = MainPurchaseStateJob(mainActivity, null) as suspend CoroutineScope.() -> Any?
                        val user = withContext(dispatcher, userJob) as InstagramUser
                        if (user.id == 0) {
                            mainActivity.onFinish()
                        } else {
                            val clickAction: () -> Unit =
                                { mainActivity.getHomeFragment().submitLinkFromInput(true) }
                            mainActivity.javaClass
                        }
                    }
                }
            }
        }
    }
}
