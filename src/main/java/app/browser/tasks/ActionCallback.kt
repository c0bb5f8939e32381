/*
 * Dispatches callbacks from several interfaces, choosing behavior by the pair of the method called
 * and `kind`. `kind` also decides which concrete type `target` is cast to, so a kind paired with
 * the wrong target throws ClassCastException. The same number means different things in different
 * methods. For example, kind 5 handles a notification permission result in onActivityResult, but
 * the same kind 5 falls into the status list refresh branch in onAction. onActivityResult covers
 * permission and delete results. onAction reloads browser pages or status lists and then posts a
 * follow-up task. The remaining two methods forward to static helpers.
 */
package app.browser.tasks

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ItemActionCallback
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import app.ui.DownloadedVideosFragment
import app.ui.ImagesFragment
import app.ui.VideosFragment as StatusListFragment
import app.ui.VideoItemFragment
import im.delight.android.webview.AdvancedWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.database.schema.WorkerBinding
import app.download2.AppPrefs
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.dialog.ServiceFactory
import app.download3.QualitySelectionSheet
import app.download3.VideoQualityBottomSheet
import app.statusfiles.StatusFileScanner
import app.tasks.ViewActionRunner
import app.download.PackageScanCoroutine

class ActionCallback(
    val target: Any,
    val kind: Int
) : ItemActionCallback,
    ActivityResultCallback<Any?>,
    com.vungle.ads.internal.d0_2, OnSuccessListener<AppSetIdInfo> {
    /**
     * Lint's API-level check is suppressed for this method. The settings branch below tests
     * SDK_INT itself before it uses the API 33 permission.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(it: Any?) {
        // Kinds 5 and 6 expect a Boolean from a permission request. Kind 7 and every other kind
        // expect an ActivityResult, so the cast on `it` must match the launcher that produced the
        // result.
        when (kind) {
            5 -> {
                val sheet = target as VideoQualityBottomSheet
                val granted = it as Boolean
                if (granted) {
                    // Each flag is written through its own new AppPrefs instance.
                    AppPrefs(sheet.context).putBoolean("showNotification", true)
                    AppPrefs(sheet.context).putBoolean("notificationPermissionAllowed", true)
                    // The sheet's flow resumes only after a grant. A denial never reaches this
                    // call.
                    sheet.continueAfterPermission()
                } else if (!granted) {
                    val sdk = Build.VERSION.SDK_INT
                    // Settings open only on API 33 and above, and only when no rationale should be
                    // shown, which includes a user who chose not to be asked again. In any other
                    // denial, nothing visible happens.
                    if (sdk >= 33
                        && !sheet.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                        && sdk >= 26
                    ) {
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        val context = sheet.context
                        // The package extra selects this app's notification page. If the sheet is
                        // detached, context is null and the extra is null.
                        val settingsIntent = intent.putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            context?.packageName
                        )
                        sheet.startActivity(settingsIntent)
                    }
                }
            }

            6 -> {
                val fragment = target as QualitySelectionSheet
                val granted = it as Boolean
                // Unlike kind 5, a grant here only records both flags and does not continue any
                // flow.
                if (granted) {
                    AppPrefs(fragment.context).putBoolean("showNotification", true)
                    AppPrefs(fragment.context).putBoolean("notificationPermissionAllowed", true)
                } else if (!granted) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 33
                        && !fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                        && sdk >= 26
                    ) {
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        val context = fragment.context
                        val settingsIntent = intent.putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            context?.packageName
                        )
                        fragment.startActivity(settingsIntent)
                    }
                }
            }

            7 -> {
                val activity = target as ImagePreviewActivity
                val result = it as ActivityResult
                // -1 is Activity.RESULT_OK. Any other code leaves the list, the pager and the
                // database untouched.
                if (result.resultCode == -1) {
                    // The current page is removed before the adapter is notified; a
                    // selectedPosition outside the list makes removeAt throw.
                    activity.imageList?.removeAt(activity.selectedPosition)
                    activity.pagerAdapter?.notifyDataSetChanged()
                    val files = activity.imageList
                    // The preview closes only when deleting left the list empty. A null list does
                    // not close it.
                    if (files != null && files.size == 0) {
                        activity.finish()
                    }
                    Toast.makeText(activity, activity.getString(R.string.txt_status_deleted), Toast.LENGTH_SHORT).show()
                    val pendingUris = activity.deleteUris
                    // Each pending uri is converted by toMediaFileUri before its database row is
                    // deleted. Clearing afterwards stops a later result from deleting the same
                    // uris again.
                    for (uri in pendingUris) {
                        Log.d(activity.logTag, "CheckUriToDelete: $uri")
                        val viewModel = activity.databaseViewModel
                        viewModel.deleteByUri(ImagePreviewActivity.toMediaFileUri(uri).toString())
                    }
                    pendingUris.clear()
                }
            }

            else -> {
                val fragment = target as VideoItemFragment
                val result = it as ActivityResult
                if (result.resultCode == -1) {
                    val intent = Intent()
                    // The caller receives the position that was removed and a flag saying
                    // something was deleted. Both are delivered through the RESULT_OK intent set
                    // below.
                    intent.putExtra("deletedPos", fragment.currentPosition)
                    intent.putExtra("isDeletedSomeStatus", true)
                    val pendingUris = fragment.items
                    for (uri in pendingUris) {
                        Log.d("TAG", "CheckUriToDelete: $uri")
                        val viewModel = fragment.lazyViewModel.value as app.download.DownloadViewModel
                        // Map the media video uri onto the generic file collection
                        val fileUri = Uri.parse("content://media/external/file/" + uri.lastPathSegment)
                        viewModel.deleteByUri(fileUri.toString())
                    }
                    pendingUris.clear()
                    // The result is set before finish so that the calling activity receives it.
                    fragment.activity?.setResult(-1, intent)
                    fragment.activity?.finish()
                    Toast.makeText(fragment.activity, fragment.getString(R.string.txt_status_deleted), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Kinds 0, 2, 3 and 4 load a stored URL into a browser activity and schedule that activity's
     * follow-up task 600 ms later on the main thread. Kind 1 reloads a bound web view. Kind 10 and
     * all other kinds refresh status lists.
     */
    override fun onAction() {
        when (kind) {
            0 -> {
                target as FacebookBrowserActivity
                // pendingUrl is read from the activity class, not the instance. If it is null, !!
                // throws NullPointerException.
                val sourceUrl = FacebookBrowserActivity.pendingUrl!!
                target.loadUrlToWebView(sourceUrl)
                Handler(Looper.getMainLooper()).postDelayed(FacebookBrowserTask(target, 1), 600)
            }

            // In this binding, `cache` is cast to the web view and `workDatabase` to the refresh
            // layout. The spinner is stopped right after the reload is requested, not when the
            // page finishes.
            1 -> target.let { binding ->
                binding as WorkerBinding
                (binding.cache as AdvancedWebView).reload()
                (binding.workDatabase as SwipeRefreshLayout).isRefreshing = false
            }

            2 -> {
                target as LinkedInBrowserActivity
                val url = LinkedInBrowserActivity.currentUrl!!
                target.loadPage(url)
                // BrowserRefreshTask kind 1 stops the swipe spinner, unless the activity is
                // finishing by then.
                Handler(Looper.getMainLooper()).postDelayed(BrowserRefreshTask(target, 1), 600)
            }

            3 -> {
                target as PintrestBrowserActivity
                val pendingUrl = PintrestBrowserActivity.currentUrl!!
                target.loadPage(pendingUrl)
                Handler(Looper.getMainLooper()).postDelayed(PintrestBrowserTask(target, 1), 600)
            }

            4 -> {
                target as TwitterBrowserActivity
                val searchUrl = TwitterBrowserActivity.searchUrl!!
                target.resetAndLoad(searchUrl)
                // Twitter's follow-up uses kind 2, while the other browsers use kind 1.
                Handler(Looper.getMainLooper()).postDelayed(TwitterBrowserAction(target, 2), 600)
            }

            10 -> {
                target as ImagesFragment
                val viewModel = target.getViewModel()
                val activity = target.activity
                ServiceFactory.getInstance()
                val packageName = StatusFileScanner.getWhatsAppPackage(activity)
                // The scan runs on Dispatchers.IO inside viewModelScope, so it is cancelled when
                // the view model is cleared. The activity may be null if the fragment is detached.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { PackageScanCoroutine(activity, packageName, viewModel) }
                )
                // The scan above is not awaited, so the 600 ms runner can fire while it is still
                // in progress.
                Handler(Looper.getMainLooper()).postDelayed(ViewActionRunner(target, 10), 600)
            }

            else -> {
                // Every kind not matched above lands here, including 5, 6 and 7, so target must be
                // the status list fragment.
                target as StatusListFragment
                target.viewModel.loadStories(target.activity)
                Handler(Looper.getMainLooper()).postDelayed(ViewActionRunner(target, 13), 600)
            }
        }
    }

    /**
     * Kind 13 forwards the view to one static helper. Every other kind goes to the second helper,
     * each with target cast to that helper's class.
     */
    override fun onImpression(view: View) {
        when (kind) {
            13 -> com.vungle.ads.j0_2.a(target as com.vungle.ads.j0_2, view)
            else -> com.vungle.ads.q1_2.d(target as com.vungle.ads.q1_2, view)
        }
    }

    /**
     * The app set id result is passed on unchanged, together with target cast to the helper's
     * class.
     */
    override fun onSuccess(result: AppSetIdInfo) {
        com.vungle.ads.internal.platform.b_2.b(target as com.vungle.ads.internal.platform.b_2, result)
    }
}
