/*
 * Decides how a download continues once a check has reported whether the post already exists; when
 * it does exist, invoke does nothing. Otherwise it launches on the main dispatcher in the view
 * model's scope. For Instagram with the flag true, it routes by link type to checkDownloadToStart,
 * to StoryInfoDownloadSuspend, or to an error toast. DailyMotion posts report back at once through
 * onComplete and onPostDownloadResponse, while all other posts go to SaveAndInvokeSuspend on the
 * IO dispatcher.
 */
package app.download

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.callbacks2.TaskCallback
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.util.Log

// --- Callback: after existence check ---
class ExistenceCheckCallback(
    private val platform: Platform,
    private val fromInstaUrlOrWebviewBtn: Boolean?,
    private val downloadManager: DownloadViewModel,
    private val postModel: LocalPostModel,
    private val url: String,
    private val activity: Activity,
    private val listener: TaskCallback?,
    private val onComplete: () -> Unit
) {
    operator fun invoke(exists: Boolean) {
        println("processDownloadToStartExactMehthod exist : $exists  " +
                "platform $platform " +
                "fromInstaUrlORWebviewBtn $fromInstaUrlOrWebviewBtn")
        if (!exists) {
            downloadManager.viewModelScope.launch(Dispatchers.Main) {
                if (platform == Platform.INSTAGRAM && fromInstaUrlOrWebviewBtn == true) {
                    // The index is the enum ordinal plus one, so ordinals 0 to 2 give 1 to 3 and
                    // ordinals 3 and 4 give 4 and 5; a null link type becomes -1 and lands in the
                    // else branch.
                    val linkTypeIndex = postModel.linkType?.ordinal?.plus(1) ?: -1
                    when (linkTypeIndex) {
                        1, 2, 3 -> {
                            Log.d(downloadManager.logTag, "processDownloadToStart: 1")
                            downloadManager.checkDownloadToStart(
                                url,
                                postModel.originalLink.toString(),
                                postModel.downloadLink,
                                activity,
                                listener
                            )
                        }

                        4, 5 -> {
                            Log.d(downloadManager.logTag, "processDownloadToStart: 2")
                            // The links are turned into strings before the IO coroutine starts; a
                            // null link becomes the text null.
                            val downloadLink = postModel.downloadLink.toString()
                            val originalLink = postModel.originalLink.toString()
                            downloadManager.viewModelScope.launch(Dispatchers.IO) {
                                StoryInfoDownloadSuspend(
                                    activity,
                                    listener,
                                    downloadManager,
                                    downloadLink,
                                    originalLink, null
                                ).invokeSuspend(Unit)
                            }
                        }

                        else -> {
                            // Any other index, including -1 for a missing link type, calls
                            // dismissMainActivity and shows the valid-link message.
                            DownloadViewModel.dismissMainActivity(activity)
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.pasteValidLinkAlert),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    if (platform == Platform.DailyMotion) {
                        onComplete()
                        downloadManager.onPostDownloadResponse(postModel, listener)
                    } else {
                        // This launch is a child of the main-thread coroutine, so cancelling the
                        // view model scope cancels it too.
                        launch(Dispatchers.IO) {
                            SaveAndInvokeSuspend(onComplete, downloadManager, postModel, listener, null).invokeSuspend(Unit)
                        }
                    }
                }
            }
        }
    }
}
