/*
 * Collects status images for a given package and reports them to the view model through a
 * ResultCallbackLambda built with 0. On SDK levels above Q, the two whatsapp packages read the
 * folder directly when AdAvailability.isAvailable returns true for them. Otherwise a stored
 * permission flag must be true before the saved tree URI goes to fetchFromTree in mode 0. Every
 * tree branch builds a StatusListCallback over the same imageList and listener, each with its own
 * index. On Q and below, fetchImages always reads the folder directly.
 */
package app.download

import android.app.Activity
import android.os.Build
import android.os.Environment
import app.download2.AppPrefs
import app.statusfiles.StatusListCallback
import app.statusfiles.StatusFileScanner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import availability.AdAvailability
import java.io.File

suspend fun PackageScanCoroutine(activity: Activity?, selectedPackage: String, viewModel: DownloadViewModel3) {
    with(StatusFileScanner) {
        // Used only by the direct fetchImages calls, never by the tree-URI paths.
        val rootPath = Environment.getExternalStorageDirectory().toString() + StatusFileScanner.getStatusesFolder(activity)
        val statusDir = File(rootPath)
        val listener = ResultCallbackLambda(viewModel, 0)
        // A plain list passed into StatusListCallback. Unlike the video scan, no reference holder
        // wraps it.
        val imageList = ArrayList<FileModel>()

        // Newer Android versions read the status folders through a granted document tree
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Package strings outside these five do nothing on newer SDKs.
            when (selectedPackage) {
                "com.whatsapp" -> {
                    if (AdAvailability.isAvailable("com.whatsapp")) {
                        fetchImages(statusDir, selectedPackage, listener)
                    } else {
                        // A null activity yields null here, and the !! on the next line then
                        // throws.
                        val granted = activity?.let { AppPrefs(it).prefs!!.getBoolean("status_permission_whatsapp", false) }
                        if (granted!!) {
                            val uri = AppPrefs(activity).getString("FOLDER_URI_WHATSAPP")
                            fetchFromTree(
                                activity, uri, 0,
                                StatusListCallback(imageList, listener, selectedPackage, 0)
                            )
                        }
                    }
                }

                "com.whatsapp.w4b" -> {
                    if (AdAvailability.isAvailable("com.whatsapp.w4b")) {
                        fetchImages(statusDir, selectedPackage, listener)
                    } else {
                        if (AppPrefs(activity!!).prefs!!.getBoolean("status_permission_whatsapp_w4b", false)) {
                            val uri = AppPrefs(activity).getString("FOLDER_URI_WHATSAPP_BUSINESS")
                            fetchFromTree(
                                activity, uri, 0,
                                StatusListCallback(imageList, listener, selectedPackage, 1)
                            )
                        }
                    }
                }

                "com.gbwhatsapp" -> {
                    // This package and the parallel ones have no direct file path. Without the
                    // stored flag, no images are fetched.
                    if (AppPrefs(activity!!).prefs!!.getBoolean("status_permission_gbwhatsapp", false)) {
                        val uri = AppPrefs(activity).getString("FOLDER_URI_GBWhatsApp")
                        fetchFromTree(
                            activity, uri, 0,
                            StatusListCallback(imageList, listener, selectedPackage, 2)
                        )
                    }
                }

                "com.lbe.parallel.intl" -> {
                    if (AppPrefs(activity!!).prefs!!.getBoolean("status_permission_parallel_whatsapp", false)) {
                        val uri = AppPrefs(activity).getString("FOLDER_URI_ParallelSpace_whatsapp")
                        fetchFromTree(
                            activity, uri, 0,
                            StatusListCallback(imageList, listener, selectedPackage, 3)
                        )
                    }
                }

                "com.lbe.parallel.intl.w4b" -> {
                    if (AppPrefs(activity!!).prefs!!.getBoolean("status_permission_parallel_whatsapp_w4b", false)) {
                        val uri = AppPrefs(activity).getString("FOLDER_URI_ParallelSpace_whatsapp_wb4")
                        fetchFromTree(
                            activity, uri, 0,
                            StatusListCallback(imageList, listener, selectedPackage, 4)
                        )
                    }
                }
            }
        } else {
            // Older SDKs skip the permission flags and read statusDir for any package string.
            fetchImages(statusDir, selectedPackage, listener)
        }
    }
}
