/*
 * Serves as a one-argument callback whose meaning depends on which public constructor built it.
 * The item constructor expects a String uri as the value, and the fragment constructor expects a
 * Boolean. The private constructor keeps both payloads as Any?, so each branch casts them back,
 * and a value of the wrong type throws ClassCastException. In the link branch, a connected result
 * with a non-empty link runs the checks in order. The first check that matches handles the link
 * and returns, and a link that matches none starts the generic download coroutine.
 */
package app.download

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download4.AppUtils
import app.ui.DownloadLaunchSuspend
import home.AdFragment as HomeFragment
import app.ui.UrlPasteCallback
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download.DownloadViewModel as DownloadManager

/**
 * Callback with two modes: mode 0 stores the lock flag and the new uri of a renamed item,
 * mode 1 handles the connectivity check result for a pasted link.
 */
class PasteLinkHandler private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean
) : (Any?) -> Unit {

    /**
     * Mode 1: the fragment goes into first, the link into second and isOnlyMedia into flag.
     */
    constructor(
        isOnlyMedia: Boolean,
        fragments: HomeFragment,
        urlPattern: String
    ) : this(1, fragments, urlPattern, isOnlyMedia)

    /**
     * Mode 0: flag holds whatever the caller passes, and LockTypeJob passes its lock value here,
     * which is then stored as the lock status.
     */
    constructor(
        item: MainDownloadedItemDbModel?,
        downloader: DownloadManager,
        onlyMedia: Boolean
    ) : this(0, item, downloader, onlyMedia)

    override fun invoke(value: Any?) {
        // Any mode other than 0 takes the link branch.
        when (mode) {
            0 -> {
                val uri = value as String
                val item = first as MainDownloadedItemDbModel?
                val downloader = second as DownloadManager
                val onlyMedia = flag
                // A null item skips all three updates, so the rename result is not recorded.
                if (item != null) {
                    val id = item.id
                    downloader.repository.database.downloadDao()
                        .updateLockStatus(onlyMedia, id)
                    downloader.repository.database.downloadDao()
                        .updateDisplayImagePath(uri, item.id)
                    // updateFilePath is keyed by item.displayImagePath read from the in-memory
                    // item, which still holds the path from before the updateDisplayImagePath call
                    // above.
                    downloader.repository.database.downloadDao()
                        .updateFilePath(uri, item.displayImagePath)
                }
            }
            else -> {
                val isConnected = value as Boolean
                val fragments = first as HomeFragment
                val urlPattern = second as String
                val isOnlyMedia = flag
                if (isConnected) {
                    try {
                        Log.d("CHECK_PASTE_LINK", "downloadPostCheckThumbnail: $urlPattern")
                        // An empty link goes to the else branch, which shows the enter-link toast
                        // only when isOnlyMedia is true.
                        if (!TextUtils.isEmpty(urlPattern) && urlPattern != "") {
                            // The button and rel visibility change before validation, so they stay
                            // changed even when the link is rejected below.
                            fragments.binding?.btnDownload?.visibility = View.VISIBLE
                            fragments.binding?.rel?.visibility = View.INVISIBLE

                            // A link that fails e_2.f stops here, and the alert toast appears only
                            // when isOnlyMedia is true.
                            if (!e_2.f(urlPattern)) {
                                println("pasteTextCheckkNowwwwww 3")
                                if (isOnlyMedia) Toast.makeText(
                                    fragments.context,
                                    fragments.resources.getString(R.string.pasteValidLinkAlert),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            // Each platform check below hands the link off, clears the input field
                            // and returns, so earlier checks win; a link passing both e_2.S and
                            // e_2.W goes only to resolveUrlPlatform.
                            if (e_2.S(urlPattern)) {
                                fragments.resolveUrlPlatform(
                                    urlPattern,
                                    UrlPasteCallback(0, fragments, urlPattern)
                                )
                                fragments.binding?.etLink?.text?.clear()
                                return
                            }
                            if (urlPattern.contains("linkedin.com")
                                || urlPattern.contains("https://linked.com")
                            ) {
                                fragments.openLinkedIn(urlPattern)
                                fragments.binding?.etLink?.text?.clear()
                                return
                            }
                            if (e_2.W(urlPattern)) {
                                fragments.openTwitter(urlPattern)
                                fragments.binding?.etLink?.text?.clear()
                                return
                            }
                            if (e_2.U(urlPattern)) {
                                fragments.openPinterest(urlPattern)
                                fragments.binding?.etLink?.text?.clear()
                                return
                            }
                            if (e_2.T(urlPattern)) {
                                HomeFragment.openUrl(fragments, urlPattern)
                                fragments.binding?.etLink?.text?.clear()
                                return
                            }
                            if (urlPattern.contains("dailymotion.com")) {
                                fragments.openDailyMotion(urlPattern)
                                fragments.binding?.etLink?.text?.clear()
                                return
                            }
                            // Only links that match none of the checks above reach here, and the
                            // input field is not cleared on this path.
                            fragments.viewModel.statusLiveData.value = true

                            try {
                                // Removing any pending retryRunnable first keeps a single timer,
                                // so a repeated paste restarts the 10000 ms delay instead of
                                // adding a second one.
                                fragments.mainHandler.removeCallbacks(fragments.retryRunnable)
                                fragments.mainHandler.postDelayed(fragments.retryRunnable, 10000)
                                fragments.checkingUrlDialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Open dialog fragments are dismissed before the download coroutine is
                            // launched.
                            fragments.activity?.supportFragmentManager?.let { AppUtils.dismissDialogFragments(it) }
                            // The download runs on Dispatchers.IO in the fragment's
                            // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                            fragments.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = DownloadLaunchSuspend(
                                    fragments, urlPattern, isOnlyMedia, null
                                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                            )
                        } else {
                            if (isOnlyMedia) Toast.makeText(
                                fragments.context,
                                fragments.resources.getString(R.string.txt_please_enter_link),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Any exception thrown inside the connected branch is logged and dropped;
                        // the casts above run outside this try.
                        Log.e("TAG", "downloadPostException: ${e.message}")
                    }
                } else {
                    // When offline, the connect-to-internet toast is shown only if isOnlyMedia is
                    // true; otherwise the call does nothing.
                    if (isOnlyMedia) {
                        try {
                            Toast.makeText(
                                fragments.context,
                                fragments.resources.getString(R.string.connectInternet),
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {
                            Log.e("TAG", "downloadPostException: ${e.message}")
                        }
                    }
                }
            }
        }
    }
}
