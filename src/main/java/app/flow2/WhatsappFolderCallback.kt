/*
 * Handles three kinds of callback for the status screen: the folder-picker result, the account
 * switch and the tab titles. In mode 0 a granted folder gets persistable read/write permission and
 * is compared, in document form, with the folder path the activity expects. A match stores the
 * selected tab as the default account, sets that tab's permission flag to true, saves the folder
 * URI under that tab's key and updates the view model. A mismatch sets the flag to false. Only
 * onActivityResult depends on mode; the switch and tab methods ignore it.
 */
package app.flow2

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.download2.AppPrefs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import logging.LogHelper
import ui.swipe.Side
import ui.swipe.SwipeCallback

/**
 * activity supplies the view model, the selected tab and the expected folder path; mode is fixed
 * at construction.
 */
class WhatsappFolderCallback (private val activity: WhatsappStatusActivity,
                              private val  mode : Int):ActivityResultCallback<ActivityResult>,
    SwipeCallback, TabLayoutMediator.TabConfigurationStrategy {


    override fun onActivityResult(result: ActivityResult) {
        when(mode){
            0->{
                val activityResult = result
                // A cancelled picker, or a result without data or a URI, does nothing and changes
                // no flag.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.let { it ->
                        val treeUri: Uri? = it.data


                        treeUri?.let {
                            val treeUriString =
                                it.toString()

                            // The picker returns a tree URI, and swapping /tree/ for /document/
                            // puts it in the form folderPath is compared with; for example
                            // …/tree/abc becomes …/document/abc.
                            val documentUriString = treeUriString.replace("/tree/", "/document/")
                            val contentResolver: ContentResolver? =
                                activity.contentResolver
                            // Permission is taken before the path check, so it is kept even when
                            // the folder is rejected below; a null resolver skips this step.
                            contentResolver?.takePersistableUriPermission(
                                it,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            // equals on a String? compares contents, and a null folderPath never
                            // matches, which sends the result to the rejection branch.
                            if (activity.folderPath.equals(documentUriString)) {

                                activity.getViewModel().apply {
                                    // The tab number itself is stored as defaultWhatsapp. Tabs 1
                                    // to 5 each have their own permission flag and folder-URI key,
                                    // and the saved URI is the tree form, not the document form
                                    // used for the check. Example: tab 2 sets
                                    // status_permission_whatsapp_w4b to true and
                                    // FOLDER_URI_WHATSAPP_BUSINESS to the tree URI. Any other tab
                                    // stores only the default.
                                    AppPrefs(activity).putInt2("defaultWhatsapp", activity.selectedTab)
                                    when (activity.selectedTab) {
                                        1 -> {
                                            AppPrefs(activity).putBoolean2(
                                                "status_permission_whatsapp",
                                                true
                                            )
                                            AppPrefs(activity).putString2(
                                                "FOLDER_URI_WHATSAPP",
                                                it.toString()
                                            )
                                        }
                                        2 -> {
                                            AppPrefs(activity).putBoolean2(
                                                "status_permission_whatsapp_w4b",
                                                true
                                            )
                                            AppPrefs(activity).putString2(
                                                "FOLDER_URI_WHATSAPP_BUSINESS",
                                                it.toString()
                                            )
                                        }
                                        3 -> {
                                            AppPrefs(activity).putBoolean2(
                                                "status_permission_gbwhatsapp",
                                                true
                                            )
                                            AppPrefs(activity).putString2(
                                                "FOLDER_URI_GBWhatsApp",
                                                it.toString()
                                            )
                                        }
                                        4 -> {
                                            AppPrefs(activity).putBoolean2(
                                                "status_permission_parallel_whatsapp",
                                                true
                                            )
                                            AppPrefs(activity).putString2(
                                                "FOLDER_URI_ParallelSpace_whatsapp",
                                                it.toString()
                                            )
                                        }
                                        5 -> {
                                            AppPrefs(activity).putBoolean2(
                                                "status_permission_parallel_whatsapp_w4b",
                                                true
                                            )
                                            AppPrefs(activity).putString2(
                                                "FOLDER_URI_ParallelSpace_whatsapp_wb4",
                                                it.toString()
                                            )
                                        }
                                    }
                                    // defaultAccount is taken from the preference written above,
                                    // not directly from selectedTab.
                                    activity.getViewModel().defaultAccount =
                                        AppPrefs(activity).getInt(0, "defaultWhatsapp")
                                    // permissionGranted is updated only on a match, after the
                                    // account has been set.
                                    activity.getViewModel().permissionGranted.i(true)
                                    if (activity.getViewModel().itemCount < 1) {
                                        activity.getViewModel().itemCount
                                    }
                                }

                            } else {
                                // On a mismatch, tabs 1 to 5 have their permission flag set to
                                // false while their folder-URI keys keep any earlier value; only a
                                // tab outside 1 to 5 gets the invalid-folder toast.
                                LogHelper.logWithValue(
                                    "accountSelectionAfterPermission: ",
                                    activity.selectedTab,
                                    "TAG"
                                )
                                when (activity.selectedTab) {
                                    1 -> {
                                        AppPrefs(activity).putBoolean2(
                                            "status_permission_whatsapp",
                                            false
                                        )
                                    }
                                    2 -> {
                                        AppPrefs(activity).putBoolean2(
                                            "status_permission_whatsapp_w4b",
                                            false
                                        )
                                    }
                                    3 -> {
                                        AppPrefs(activity).putBoolean2(
                                            "status_permission_gbwhatsapp",
                                            false
                                        )
                                    }
                                    4 -> {
                                        AppPrefs(activity).putBoolean2(
                                            "status_permission_parallel_whatsapp",
                                            false
                                        )
                                    }
                                    5 -> {
                                        AppPrefs(activity).putBoolean2(
                                            "status_permission_parallel_whatsapp_w4b",
                                            false
                                        )
                                    }

                                    else -> {
                                        Toast.makeText(
                                            activity,
                                            "Folder Path Not Valid",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // this mode always fails with a null reference
                throw NullPointerException()
            }
        }

    }

    /**
     * The switch picks the WhatsApp the statuses come from (left WhatsApp, right WhatsApp Business),
     * remembered as "defaultWhatsapp"; the folder access is then checked for it.
     */
    override fun onCheckChanged(side: Side) {
        // Side.LEFT maps to account 1 and any other side to 2, the same numbers onActivityResult
        // uses as tabs for its first two permission and folder keys.
        val account = if (side == Side.LEFT) 1 else 2
        AppPrefs(activity).putInt2("defaultWhatsapp", account)
        activity.getViewModel().type = account
        // Called only after the new account has been written to both the preference and the view
        // model's type.
        activity.checkFolderPermission()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions 0, 1 and 2 get the images, videos and downloads titles; any other position
        // keeps the tab's existing text.
        when (position) {
            0 -> tab.setText(activity.getString(R.string.images))
            1 -> tab.setText(activity.getString(R.string.videos))
            2 -> tab.setText(activity.getString(R.string.downloads))


        }
    }
}
