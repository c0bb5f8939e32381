/*
 * Builds lists of status images and videos for display, either by scanning a plain directory or by
 * walking a document tree granted through the Storage Access Framework. listImages and listVideos
 * filter one directory by file extension and sort the result. fetchImages and fetchVideos decide
 * which directory to scan and pass the list to a callback together with the adapter name.
 * fetchFromTree does the same for a tree URI, with a completion lambda. getWhatsAppPackage turns a
 * saved integer choice from AppPrefs into a package name, and getStatusesFolder turns that package
 * into a statuses path.
 */
package app.statusfiles

import availability.AdAvailability
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import sorting.FileNameComparator
import app.download.ResultCallbackLambda
import java.io.File
import java.util.Arrays
import app.download2.AppPrefs
import sorting.FileModelComparator
import documentfile.TreeDocumentFile as TreeDocument

object StatusFileScanner {

    /**
     * Keeps entries whose names end in .png, .jpg or .jpeg, case-sensitively, ordered
     * newest first. A missing or unreadable directory gives an empty list.
     */
    fun listImages(parentDir: File): ArrayList<FileModel> {
        val files = ArrayList<FileModel>()
        try {
            parentDir.listFiles()?.apply {
                // sortWith is stable, so entries that NewestFirst ranks equal keep this name
                // order.
                Arrays.sort(this, FileNameComparator.INSTANCE)
            }?.forEach { child ->
                if (child.name.endsWith(".png") || child.name.endsWith(".jpg") || child.name.endsWith(
                        ".jpeg"
                    )
                ) {
                    child.mkdir()
                    val uri = Uri.fromFile(child)
                    files.add(FileModel(child, uri, isImage = FileModel.Images))
                }
            }
        } catch (_: Exception) {
            // An exception while listing or filtering returns whatever was collected up to that
            // point, and that partial list skips the final sort.
            return files
        }

        files.sortWith(FileModelComparator.NewestFirst)
        return files

    }

    /**
     * Works like listImages but keeps names ending in .mp4, .gif or .3gp, case-sensitively, tags
     * them as video and sorts them with NewestFirstVideo. It has no try block, so an exception
     * while listing reaches the caller. A null listing still gives an empty list.
     */
    fun listVideos(parentDir: File): ArrayList<FileModel> {
        val files = ArrayList<FileModel>()
        parentDir.listFiles()?.apply {
            Arrays.sort(this, FileNameComparator.INSTANCE)
        }?.forEach { child ->
            if (child.name.endsWith(".mp4") || child.name.endsWith(".gif") || child.name.endsWith(
                    ".3gp"
                )
            ) {
                child.mkdir()
                val uri = Uri.fromFile(child)
                files.add(FileModel(child, uri, isImage = FileModel.Video))
            }
        }
        files.sortWith(FileModelComparator.NewestFirstVideo)
        return files

    }

    /**
     * With a null context no preference is read and the result is the empty string. Stored values
     * 0 and 1 map to the same package, and any value outside 0..5 also gives the empty string.
     */
    fun getWhatsAppPackage(context: Context?): String {
        val defaultWhatsApp = if(context!=null){
            val preferences = AppPrefs(context)
            preferences.getInt(0, "defaultWhatsapp")
        }else
            null
        return when(defaultWhatsApp){
            0 -> "com.whatsapp"
            1 -> "com.whatsapp"
            2 -> "com.whatsapp.w4b"
            3 -> "com.gbwhatsapp"
            4 -> "com.lbe.parallel.intl"
            5 -> "com.lbe.parallel.intl.w4b"
            else -> ""
        }

    }

    /**
     * Returns a path that starts with a slash for the selected package. Each branch uses the
     * shorter layout only when the device runs exactly API level Q and AdAvailability.isInstalled
     * reports the package; on every other level it uses the path under Android/media. An empty or
     * unknown package falls back to the first short layout.
     */
    fun getStatusesFolder(activity: Activity?): String {
        return when (getWhatsAppPackage(activity)) {
            "com.whatsapp" -> {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && AdAvailability.isInstalled(getWhatsAppPackage(activity))){
                    "/WhatsApp/Media/.Statuses"
                }else
                    "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
            }

            "com.whatsapp.w4b" -> {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && AdAvailability.isInstalled(getWhatsAppPackage(activity))){
                    "/WhatsApp Business/Media/.Statuses"
                }else
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"

            }

            "com.gbwhatsapp" -> {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && AdAvailability.isInstalled(getWhatsAppPackage(activity))){
                    "/GBWhatsApp/Media/.Statuses"
                }else
                    "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"
            }

            "com.lbe.parallel.intl" -> {
                // The two parallel_intl branches differ only in the extra /0 segment used off Q or
                // when the package is not reported as installed.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && AdAvailability.isInstalled(getWhatsAppPackage(activity))){
                    "/parallel_intl/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                }else
                    "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
            }

            "com.lbe.parallel.intl.w4b" -> {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && AdAvailability.isInstalled(getWhatsAppPackage(activity))){
                    "/parallel_intl/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                }else
                    "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
            }

            else -> {
                "/WhatsApp/Media/.Statuses"
            }
        }

    }

    fun fetchImages(
        movieDir: File, adapterName: String,
        listener: ResultCallbackLambda
    ) {
        try {
            // Above Q, slash inserts the Android/media package folder, so the fallback directory
            // sits there. On Q or lower the fallback sits directly under the external storage
            // root.
            val slash = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) "/Android/media/com.whatsapp/" else "/"
            // A directory that exists and lists at least one entry is scanned directly, unless it
            // holds exactly one hidden entry. A null listing makes the !! throw, and the catch
            // handles it.
            if (movieDir.exists() && movieDir.listFiles()?.isNotEmpty()!!) {
                // A single hidden entry means the statuses live in the app's own media folder
                if (movieDir.listFiles()?.size == 1) {
                    if (movieDir.listFiles()?.get(0)?.isHidden!!) {
                        when ("WhatsApp") {
                            "WhatsApp" -> {
                                val direct = Environment.getExternalStorageDirectory()
                                    .toString() + slash + "WhatsApp/Media/.Statuses"
                                listener.invoke(adapterName, listImages(File(direct)))
                                return
                            }

                            "WhatsApp Business" -> {
                                listener.invoke(
                                    adapterName, listImages(
                                        File(
                                            Environment.getExternalStorageDirectory().absolutePath
                                            ,"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses") ))
                                return
                            }

                            else -> {
                                listener.invoke(adapterName, listImages(movieDir))
                                return
                            }
                        }
                    }
                }
                // Reached for a non-empty directory that does not hold exactly one hidden entry.
                listener.invoke(adapterName, listImages(movieDir))
                return
            }else when("WhatsApp"){
                "WhatsApp" -> {
                    val direct = Environment.getExternalStorageDirectory()
                        .toString() + slash + "WhatsApp/Media/.Statuses"
                    listener.invoke(adapterName, listImages(File(direct)))
                }

                "WhatsApp Business" -> {
                    listener.invoke(
                        adapterName, listImages(
                            File(
                                Environment.getExternalStorageDirectory().toString()
                                ,"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses") ))
                }

                else -> {
                    listener.invoke(adapterName, listImages(movieDir))
                }
            }

        } catch (ex: Exception) {
            // On any exception the listener is still called, with a scan of File(""), so the
            // caller gets a callback rather than an exception from this method.
            listener.invoke(adapterName, listImages(File("")))
        }

    }

    /**
     * Mirrors fetchImages step for step, with the same directory choice and fallbacks, but
     * delivers listVideos results.
     */
    fun fetchVideos(
        videoDir: File, adapterName: String,
        listener: ResultCallbackLambda
    ) {
        try {
            val slash = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) "/Android/media/com.whatsapp/" else "/"
            // As in fetchImages, a null listing throws through !! into the catch.
            if (videoDir.exists() && videoDir.listFiles()?.isNotEmpty()!!) {
                // A single hidden entry means the statuses live in the app's own media folder
                if (videoDir.listFiles()?.size == 1) {
                    if (videoDir.listFiles()?.get(0)?.isHidden!!) {
                        when ("WhatsApp") {
                            "WhatsApp" -> {
                                val direct = Environment.getExternalStorageDirectory()
                                    .toString() + slash + "WhatsApp/Media/.Statuses"
                                listener.invoke(adapterName, listVideos(File(direct)))
                                return
                            }

                            "WhatsApp Business" -> {
                                listener.invoke(
                                    adapterName, listVideos(
                                        File(
                                            Environment.getExternalStorageDirectory().toString()
                                            ,"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses") ))
                                return
                            }

                            else -> {
                                listener.invoke(adapterName, listVideos(videoDir))
                                return
                            }
                        }
                    }
                }
                listener.invoke(adapterName, listVideos(videoDir))
                return
            }else when("WhatsApp"){
                "WhatsApp" -> {
                    val direct = Environment.getExternalStorageDirectory()
                        .toString() + slash + "WhatsApp/Media/.Statuses"
                    listener.invoke(adapterName, listVideos(File(direct)))
                }

                "WhatsApp Business" -> {
                    listener.invoke(
                        adapterName, listVideos(
                            File(
                                Environment.getExternalStorageDirectory().toString()
                                ,"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses") ))
                }

                else -> {
                    listener.invoke(adapterName, listVideos(videoDir))
                }
            }

        } catch (ex: Exception) {
            // listVideos has no catch of its own, so an exception from this fallback scan leaves
            // fetchVideos and no callback follows.
            listener.invoke(adapterName, listVideos(File("")))
        }
    }

    /**
     * Lists the children of the tree root named by treeUri and keeps those whose URI ends in an
     * extension that matches kind. The resulting list goes to completed on every path that returns
     * normally.
     */
    fun fetchFromTree(
        activity: Activity?,
        treeUri: String?,
        kind: Int, // 0 = images, 1 = videos
        completed: (ArrayList<FileModel>) -> Unit
    ) {
        val items = ArrayList<FileModel>()
        try {
            // A null activity makes the !! throw, and a malformed treeUri makes the
            // DocumentsContract calls throw. In both cases the catch calls completed with the
            // still-empty list.
            val tree = TreeDocument(
                activity?.applicationContext!!,
                DocumentsContract.buildDocumentUriUsingTree(
                    Uri.parse(treeUri),
                    DocumentsContract.getTreeDocumentId(Uri.parse(treeUri))
                )
            )
            val children = tree.listFiles()
            // An empty tree completes right away with an empty list.
            if (children.isEmpty()) {
                completed(items)
                return
            }
            if (children.isNotEmpty()) {
                // takeIf turns an empty listing into null, so only a tree with no children
                // adds nothing.
                children.takeIf { it.isNotEmpty() }.apply {
                    // sortedWith returns a new list, so items follow SortTree order and the
                    // children array is left as it was.
                    this?.sortedWith(FileModelComparator.SortTree)?.forEach { df ->
                        val u = df.uri
                        // The extension is the text after the last dot of the whole URI string,
                        // compared case-sensitively. For example, a URI ending in IMG_1.jpg gives
                        // jpg and is kept. One ending in .JPG is skipped, and so is one with no
                        // dot, because then the whole string is returned.
                        val ext = u.toString().substringAfterLast(".")
                        // Any kind other than 0 or 1 adds nothing, and completed receives an empty
                        // list.
                        when (kind) {
                            0 -> { // images
                                if (ext == "png" || ext == "jpg" || ext == "jpeg") {
                                    // The try around each item means that a failing FileModel
                                    // build skips only that entry. The File wraps the URI text,
                                    // not a filesystem path.
                                    try {
                                        items.add(
                                            FileModel(
                                                File(u.toString()),
                                                u, isImage = FileModel.Images
                                            )
                                        )
                                    } catch (_: Exception) {
                                    }
                                }
                            }

                            1 -> { // videos
                                if (ext == "mp4" || ext == "gif" || ext == "3gp" ) {
                                    try {
                                        items.add(
                                            FileModel(
                                                File(u.toString()),
                                                u, isImage = FileModel.Video
                                            )
                                        )
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Also reached when the tree has children but none of them match, which gives an empty
            // list.
            completed(items)
        } catch (ex: Exception) {
            // Entries added before the failure are still delivered.
            completed(items)

        }
    }

}
