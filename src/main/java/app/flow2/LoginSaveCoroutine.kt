/*
 * Saves a logged-in user on Dispatchers.IO, then shows a toast, sets the logged-in flag in
 * preferences and closes the login screen with RESULT_OK.
 */
package app.flow2

import android.app.Activity
import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginSaveCoroutine(
    val activity: LoginActivity,
    val user: InstagramUser
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO){ LoginSaveUserJob(activity, user, null).invokeSuspend(Unit) }
        // This runs only after the save job returns, back in the caller's context, so the caller
        // must be on the main thread for these UI calls.
        Toast.makeText(activity, activity.resources.getString(R.string.youlogedIn), Toast.LENGTH_SHORT).show()
        activity.prefsLazy.value.putBoolean("islogedin", true)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
