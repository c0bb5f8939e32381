/*
 * Runs one action on a PintrestBrowserActivity, chosen by kind. Kind 0 hides and resets the
 * progress bar, and kind 1 stores the collected posts and opens their dialog. Any other kind runs
 * processSearch once unless AppOpenManager is initialized.
 */
package app.browser.tasks

import android.view.View
import android.util.Log
import ads.appopen.AppOpenManager
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Kinds 0 and 2 receive the current activity, kind 1 receives the collected posts list.
class PintrestActivityCallback(private val activity: PintrestBrowserActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when(kind) {
            0 -> {
                activity.binding?.includedBrowser?.progressBar?.visibility = View.GONE
                activity.binding?.includedBrowser?.progressBar?.progress = 0
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as ArrayList<PostContentModel>
                Log.d(activity.logTag, "updatUICheckSizeI: ${list.size}")
                activity.localPost?.postsList = list
                // postValue hands true to LiveData observers later on the main thread, so this
                // line works from any thread.
                activity.viewModel.repository.loadingState.postValue(true)
                // DialogKeyListener runs as the coroutine body on the main dispatcher in the
                // activity's lifecycle scope, so it's cancelled if the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Main, block = DialogKeyListener(activity, list))
            }
            else -> {
                try {
                    // isInitialized keeps the clipboard check to a single run. Exceptions are swallowed
                    // and leave isInitialized false.
                    if (!AppOpenManager.isInitialized && !activity.isInitialized) {
                        activity.processSearch()
                        activity.isInitialized = true
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
