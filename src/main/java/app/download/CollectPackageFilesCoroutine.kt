/*
 * Collects status videos for the package that StatusFileScanner reports as selected, and delivers
 * them to the view model through a ResultCallbackLambda built with 1. On SDK levels above Q, each
 * known package takes its own branch. The two whatsapp packages read the folder directly when
 * AdAvailability.isAvailable returns true for them. Otherwise, and always for the other three
 * packages, a stored permission flag must be true before the saved tree URI is passed to
 * fetchFromTree with a package-specific callback. Those callbacks all share one list holder and
 * one listener. On Q and below, the folder is always read directly.
 */
package app.download

import android.app.Activity
import android.os.Build
import android.os.Environment
import app.download2.AppPrefs
import app.statusfiles.RefCallbackGb
import app.statusfiles.RefCallbackParallel
import app.statusfiles.RefCallbackParallelW4b
import app.statusfiles.RefCallbackW4b
import app.statusfiles.RefCallbackWhatsApp
import app.statusfiles.StatusFileScanner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import availability.AdAvailability
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun CollectPackageFilesCoroutine(activity: Activity?, viewModel: DownloadViewModel3) {
    with(StatusFileScanner) {
        // The external storage root plus the status folder from StatusFileScanner; it is only used
        // by the direct fetchVideos calls.
        val rootPath =
            Environment.getExternalStorageDirectory().toString() + StatusFileScanner.getStatusesFolder(activity)
        val statusDir = File(rootPath)
        val selectedPackage = StatusFileScanner.getWhatsAppPackage(activity)
        // One listener instance is handed to every fetch path, so whichever branch runs reports to
        // the same view model callback.
        val listener = ResultCallbackLambda(viewModel, 1)
        // The holder is shared by reference with whichever RefCallback is built below, so the
        // callback can read or replace the list. It starts as an empty list before any fetch.
        val videoList = Ref.ObjectRef<ArrayList<FileModel>>()
        videoList.element = ArrayList()

        // Newer Android versions read the status folders through a granted document tree
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // There is no else branch, so any other package string on newer SDKs fetches nothing
            // and the listener is never called.
            when (selectedPackage) {
                "com.whatsapp" -> {
                    if (AdAvailability.isAvailable("com.whatsapp")) {
                        fetchVideos(statusDir, selectedPackage, listener)
                    } else {
                        // activity!! throws if activity is null. It is reached only when this
                        // branch falls back to the permission check.
                        if (AppPrefs(activity!!).prefs!!.getBoolean(
                                "status_permission_whatsapp",
                                false
                            )
                        ) {
                            // The tree URI saved for this package; it is only read once the
                            // permission flag above is true.
                            val uri =
                                AppPrefs(activity).getString("FOLDER_URI_WHATSAPP")
                            // The 1 passed here matches the 1 given to ResultCallbackLambda.
                            // PackageScanCoroutine passes 0 in both places.
                            fetchFromTree(
                                activity,
                                uri,
                                1,
                                RefCallbackWhatsApp(videoList, listener, selectedPackage)
                            )
                        }
                    }
                }

                "com.whatsapp.w4b" -> {
                    if (AdAvailability.isAvailable("com.whatsapp.w4b")) {
                        fetchVideos(statusDir, selectedPackage, listener)
                    } else {
                        if (AppPrefs(activity!!).prefs!!.getBoolean(
                                "status_permission_whatsapp_w4b",
                                false
                            )
                        ) {
                            val uri =
                                AppPrefs(activity).getString("FOLDER_URI_WHATSAPP_BUSINESS")
                            fetchFromTree(
                                activity,
                                uri,
                                1,
                                RefCallbackW4b(videoList, listener, selectedPackage)
                            )
                        }
                    }
                }

                "com.gbwhatsapp" -> {
                    // Unlike the two whatsapp branches, this package has no direct file path.
                    // Without the stored flag, nothing is fetched.
                    if (AppPrefs(activity!!).prefs!!.getBoolean(
                            "status_permission_gbwhatsapp",
                            false
                        )
                    ) {
                        val uri =
                            AppPrefs(activity).getString("FOLDER_URI_GBWhatsApp")
                        fetchFromTree(
                            activity,
                            uri,
                            1,
                            RefCallbackGb(videoList, listener, selectedPackage)
                        )
                    }
                }

                "com.lbe.parallel.intl" -> {
                    if (AppPrefs(activity!!).prefs!!.getBoolean(
                            "status_permission_parallel_whatsapp",
                            false
                        )
                    ) {
                        val uri =
                            AppPrefs(activity).getString("FOLDER_URI_ParallelSpace_whatsapp")
                        fetchFromTree(
                            activity,
                            uri,
                            1,
                            RefCallbackParallel(videoList, listener, selectedPackage)
                        )
                    }
                }

                "com.lbe.parallel.intl.w4b" -> {
                    if (AppPrefs(activity!!).prefs!!.getBoolean(
                            "status_permission_parallel_whatsapp_w4b",
                            false
                        )
                    ) {
                        val uri =
                            AppPrefs(activity).getString("FOLDER_URI_ParallelSpace_whatsapp_wb4")
                        fetchFromTree(
                            activity,
                            uri,
                            1,
                            RefCallbackParallelW4b(videoList, listener, selectedPackage)
                        )
                    }
                }
            }
        } else {
            // On older SDKs no permission flag is checked, and every package, known or not, is
            // read from statusDir.
            fetchVideos(statusDir, selectedPackage, listener)
        }
    }
}
