/*
 * Runs one of three actions on a VideoQualityBottomSheet, chosen by code. Codes 0 and 1 each raise
 * the sheet's pendingCount. If adShown was set, they clear it and store zero in the repository's
 * adCount; otherwise they store the new count. Then they call loadVideoInfo. Any other code finds
 * the first selected post and starts the view model's download check, passing a new action with
 * code 0 or 1 as its closeBottomSheet.
 */
package app.download3

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class PostSelectionAction(private val sheet: VideoQualityBottomSheet, private val code: Int) :
    () -> Unit {
    override fun invoke() {
        when (code) {
            0 -> {
                with(sheet) {
                    // Example: with adShown false and pendingCount 2, pendingCount and adCount
                    // both become 3; with adShown true, adCount becomes 0 instead.
                    pendingCount++
                    if (adShown) {
                        adShown = false
                        getViewModel().repository.adCount = 0
                    } else {
                        adShown = false
                        getViewModel().repository.adCount = pendingCount
                    }
                    loadVideoInfo()
                }
            }

            1 -> {
                with(sheet) {
                    // The ++ inside the log message does the counting, so this branch counts as
                    // code 0 does.
                    Log.e("AD_COUNT_CHECK", "adCount 605: ${++pendingCount}")
                    if (adShown) {
                        adShown = false
                        getViewModel().repository.adCount = 0
                    } else {
                        adShown = false
                        getViewModel().repository.adCount = pendingCount
                    }
                    loadVideoInfo()
                }

            }

            else -> {
                with(sheet) {
                    val postModel = adapter?.getPostModel()
                    val selectedPost =
                        postModel?.postsList?.firstOrNull { it.selected }
                    // With no adapter, no post model or no selected item, only a message is
                    // printed and no download check starts.
                    if (selectedPost == null) {
                        println("No selected post found!")
                    } else {
                        println("Selected Item File Name: ${selectedPost.storageFileName}")
                        println("Selected Item URL: ${selectedPost.videoUrl}")

                        // A null activity makes this test false, so it takes the code 1 path.
                        if (activity?.let { it is InstagramBrowserActivty } == true) {
                            getViewModel().startDownloadCheck(
                                activity,
                                null,
                                postModel,
                                false,
                                closeBottomSheet = PostSelectionAction(this, 0)
                            )
                        } else getViewModel().startDownloadCheck(activity, null, postModel, false, PostSelectionAction(this, 1))
                    }
                }

            }

        }
    }
}
