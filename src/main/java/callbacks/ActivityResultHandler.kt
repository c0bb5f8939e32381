package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import home.AdFragment

/**
 * Results of activities a screen started for a result. Kind 9: the Home screen's launcher (login),
 * after which the link that waited for it is checked again.
 */
class ActivityResultHandler(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            9 -> (owner as AdFragment).startPasteCheck()
        }
    }
}
