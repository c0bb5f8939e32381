/*
 * Receives the outcome of asynchronous steps started from the quality selection sheet and reacts
 * according to i. Code 0 takes an Activity, shows a starting toast and closes the sheet. Code 1
 * takes a Boolean permission result and, when it is true, starts the download check. Any other
 * code takes an Activity and reattaches the sheet's adapter to its quality list.
 */
package app.download3

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class PermissionResultCallback(
    private val fragment: QualitySelectionSheet,
    private val i: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (i) {
            0 -> {
                // The argument must be an Activity or the cast throws; it is not used after the
                // cast.
                val activity = p1 as Activity
                Toast.makeText(fragment.context, fragment.getString(R.string.startingDownload), Toast.LENGTH_SHORT).show()
                fragment.dismissWithCode(10)
                fragment.dismiss()
            }
            1 -> {
                val p1 = p1 as Boolean
                Log.d("TAG", "onViewCreated:FB Permission Itt-> $p1")
                if (p1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val context = fragment.context
                        // On Android 13 and later, the notification permission is also required. A
                        // null context is treated the same as a denied permission.
                        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            Log.d("TAG", "showMandatoryDialogCalled: false")
                            try {
                                fragment.activityLauncher.launch(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            } catch (ignored: java.lang.Exception) {

                            }
                            // Returning here means this call starts no download; it only launches
                            // the permission request, and any exception from that launch is
                            // ignored.
                            return
                        }
                    }
                    fragment.adapter?.getPostModel()?.fromPasteLink = true
                    // The count is forced non-null, so this path needs an adapter whose post model
                    // has a posts list. With 2 selected posts, isMultiple becomes true; with 1, it
                    // keeps its earlier value.
                    val selectedCount = fragment.adapter?.getPostModel()?.postsList?.filter { it.selected }?.size!!
                    if (selectedCount > 1) fragment.adapter?.getPostModel()?.isMultiple = true
                    fragment.viewModelLazy.value.startDownloadCheck(fragment.activity, null, fragment.adapter?.getPostModel(), false, SelectionRefreshTask(fragment, 1))
                }
            }
            else -> {
                val activity = p1 as Activity
                fragment.binding?.qualitiesList?.let { recyclerView ->
                    recyclerView.adapter = fragment.adapter
                }
            }
        }
    }
}
