/*
 * Takes a two-argument result, a success flag first and a file path second, and turns it into a
 * coroutine launched on the main dispatcher that updates the preview screen. Action 0 runs
 * StoreStatusFileCoroutine and every other code runs StoreStatusFileRetryCoroutine. Both receive
 * the flag, the activity, the clicked view and the path.
 */
package app.callback

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveStatusCallback(private val activity: ImagePreviewActivity, private val view: View, private val action: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> {
                // The arguments are swapped when passed on; p1 must be a non-null Boolean, or the
                // cast throws before any coroutine starts.
                saveStatus(p2 as String?, p1 as Boolean)
            }
            else -> {
                saveStatus(p2 as String?, p1 as Boolean)
            }
        }
    }
    fun saveStatus(filePath: String?, success: Boolean) {
        when (action) {
            0 -> {
                println("saveStatusNow: $filePath")
                CoroutineScope(Dispatchers.Main).launch {
                    (StoreStatusFileCoroutine(success, activity, view, filePath)).invoke()
                }
            }
            else -> {
                println("saveStatusNow: $filePath")
                CoroutineScope(Dispatchers.Main).launch {
                    (StoreStatusFileRetryCoroutine(success, activity, view, filePath)).invoke()
                }
            }
        }
    }
}
