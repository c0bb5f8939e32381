package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callback.ImageListCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import home.AdFragment

/**
 * Results of activities a screen started for a result. Kind 9: the Home screen's launcher (login),
 * after which the link that waited for it is checked again. Kind 7: the status preview's delete
 * request (Android 11 and later); once the user allows it, the preview drops the deleted status
 * as ImageListCallback 1 does after a delete below Android 11.
 */
class ActivityResultHandler(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            7 -> if (result.resultCode == Activity.RESULT_OK) ImageListCallback(owner as ImagePreviewActivity, 1).invoke(true)
            9 -> (owner as AdFragment).startPasteCheck()
        }
    }
}
