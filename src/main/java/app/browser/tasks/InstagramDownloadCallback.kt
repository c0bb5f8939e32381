/*
 * Runs after a connectivity check to start a post download. With no connection it shows a toast.
 * Otherwise it reads the stored post link, rejects empty or non-matching ones, and runs
 * InstagramDownloadLauncher with Dispatchers.IO and a shared finished flag.
 */
package app.browser.tasks

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlin.jvm.internal.Ref

class InstagramDownloadCallback(val activity: InstagramBrowserActivty) : (Boolean) -> Unit {
    val showErrors = true
    override fun invoke(param: Boolean) {
        // Any exception, including one from showing a toast, is swallowed and nothing further
        // happens.
        try {
            if (!param) {
                if (showErrors) Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.connectInternet),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // A null postLink returns silently, while an empty one shows the enter-link toast.
            val s = activity.viewModel.repository.postLink ?: return
            Log.d("TAG", "downloadPostCheckThumbnail: $s")
            if (TextUtils.isEmpty(s) || s == "") {
                if (showErrors) Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.txt_please_enter_link),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (!s.startsWith("https://www.instagram.com") && !s.startsWith("instagram.com")) return
            // Passed by reference into InstagramDownloadLauncher so both sides share one flag.
            val finished = Ref.BooleanRef()
            e_2.X(
                c_2.a0(activity),
                kotlinx.coroutines.Dispatchers.IO,
                0,
                { InstagramDownloadLauncher(activity, s, finished, showErrors).run(this) },
                2
            )
        } catch (ignored: Exception) {
        }
    }
}
