package app.download4

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.download.DownloadViewModel
import app.download2.AppPrefs
import app.util.BrowserHost
import app.util.FileUtils
import kotlin.math.roundToInt
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import java.io.File
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUtils {



    fun shareText(activity: FragmentActivity, text: String) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            activity.startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Open"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // If no app can handle the share, the user sees a generic error toast instead of a
            // crash.
            Toast.makeText(
                activity,
                activity.getString(R.string.error_msg),
                Toast.LENGTH_SHORT
            ).show()
        }
    }



    /**
     * From API 29 up, true is returned without checking the permission.
     */
    fun hasStoragePermission(context: Context) : Boolean{
        return  Build.VERSION.SDK_INT > 28 || context.checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The result is always delivered on the main thread. The one exception is a null host, where
     * onComplete(false) runs at once on the caller's thread.
     */
    fun checkNetworkAvailability(host: BrowserHost?, onComplete: (Boolean) -> Unit) {
        try {
            val owner = host ?: return onComplete(false)

            var response = false

            // The check is tied to the host's lifecycleScope. If the host is destroyed before it
            // finishes, the coroutine is cancelled and onComplete is never called.
            owner.lifecycleScope.launch(Dispatchers.IO) {
                response = isNetworkConnected(owner)

                withContext(Dispatchers.Main) {
                    if (response) {
                        onComplete(true)
                    } else {
                        onComplete(false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("onError", "checkNetworkAvailability: ${Unit}")
            e.printStackTrace()
        }
    }

    // Helper function
    private fun isNetworkConnected(host: BrowserHost?): Boolean {
        val connectivityManager =
            host?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager?.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            if (capabilities != null) {
                when {
                    // Only cellular, Wi-Fi and ethernet transports count as connected. A network
                    // with any other transport reports false.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else false
        } else {
            // Below API 23 the deprecated NetworkInfo is used instead. A null active network means
            // not connected.
            connectivityManager?.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
        }
    }


    fun postOnView(view: View, r: Runnable, context: Context) {
        view.post { r.run() }
    }

    /**
     * Reports network changes to [onChange]: true when a network becomes available, false when
     * one is lost.
     */
    fun registerNetworkCallback(activity: Activity, onChange: (Boolean) -> Unit) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) = onChange(true)
            override fun onLost(network: android.net.Network) = onChange(false)
        }
        manager.registerDefaultNetworkCallback(callback)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) manager.unregisterNetworkCallback(callback)
        })
    }

    fun clearClipboard(context: Context) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Sets an empty plain-text clip instead of removing the clip, so the clipboard still
            // holds an item afterwards.
            val clip = ClipData.newPlainText("instaSaverLabel", "")
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works depth-first through every child manager. It dismisses with state loss allowed, so it
     * can run after the host's state is saved.
     */
    fun dismissDialogFragments(manager: FragmentManager) {
        val fragmentList: List<Fragment> = manager.fragments
        for (fragment in fragmentList) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
            dismissDialogFragments(fragment.childFragmentManager)
        }
    }

    /**
     * Each entry must be a content URI whose DATA column points to a file on disk. A null cursor,
     * an empty cursor or a missing file returns false at once. An empty list returns true.
     */
    fun allFilesExist(
        filePaths: ArrayList<String>,
        context: Context
    ):   Boolean {
        for (file in filePaths) {
            val uri = Uri.parse(file)
            val cursor: Cursor? = context.contentResolver.query(
                uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            if (cursor != null) {
                var exists = false
                if (cursor.moveToFirst()) {
                    val removedMediaPath = cursor.getString(0)
                    exists = File(removedMediaPath).exists()
                }
                // The cursor is closed before the early return, so none is left open.
                cursor.close()
                if (!exists) {
                    return  false
                }
            }else{
                return  false
            }
        }
        return  true
    }


    /**
     * A post adds one id and a story adds one id per item. Other subtypes add nothing, and
     * duplicates are kept.
     */
    fun collectPostIds(list: List<SuperLocalModel>): ArrayList<String> {
        val postIds = ArrayList<String>()
        for (superLocalModel in list) {
            // Check if the item is a LocalPostModel
            if (superLocalModel is LocalPostModel) {
                postIds.add(superLocalModel.postId.toString())  // Add the post ID
            }
            // Check if the item is a LocalStoryModel
            else if (superLocalModel is LocalStoryModel) {
                // Loop through each story item within the LocalStoryModel
                for (superStoryItem in superLocalModel.superStoryItemList) {
                   postIds.add(superStoryItem.id)  // Add the story ID
                }
            }
        }
        return postIds
    }

    fun getClipboardText(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
        // The clipboard manager may be missing
        val clipboardManager = clipboard as? android.content.ClipboardManager

        // Get the text from the clipboard as a string ("null" when there is none)
        return clipboardManager?.primaryClip?.getItemAt(0)?.text.toString()
    }


     /**
      * Picks the largest unit that does not exceed the size and divides by it. For example, 1536
      * bytes first matches 1 shl 10 (1024), giving 1.5, which formats as "1.5". 999 bytes only
      * matches the last unit (1) and formats as "999". The "#,##0.#" pattern keeps at most one
      * decimal and groups thousands, so 1500 bytes becomes "1.5" (1.46 rounded).
      */
     fun formatFileSize(fileSize: Long): String {
        // Define the number of bytes for each size unit (TB to B)
        val sizeUnits = longArrayOf(1L shl 40, 1L shl 30, 1L shl 20, 1L shl 10, 1L)
        val sizeUnitNames = arrayOf("", "", "", "", "")

        // Check if the file size is valid (greater than 0)
        if (fileSize < 1) {
            // Zero and negative sizes throw here, so callers must pass at least 1.
            throw IllegalArgumentException("Invalid file size: $fileSize")
        }

        // Loop through the size units array to find the appropriate file size range
        for (i in sizeUnits.indices) {
            // The units run from largest to smallest, so the first match is the right one.
            // Reordering them would change the result.
            val sizeUnit = sizeUnits[i]

            // If the file size is within the current unit range, format it
            if (fileSize >= sizeUnit) {
                val unitSize = sizeUnitNames[i]

                // Calculate the size in the current unit
                val sizeInCurrentUnit = fileSize.toDouble() / (if (sizeUnit > 1) sizeUnit else 1).toDouble()

                // Format the file size with one decimal place
                val formattedSize = DecimalFormat("#,##0.#").format(sizeInCurrentUnit)

                // Return the formatted size with the unit
                return "$formattedSize $unitSize"
            }
        }

        // The last unit is 1 byte, so a valid size always matches one
        throw NullPointerException()
    }

    fun getInternalAppDir(context: Context): File {
        val mediaStorageDir = File(
            context.getFilesDir(), context.getString(
                R.string.app_name)
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return mediaStorageDir
    }

    /**
     * Resolves to the same folder as getInternalAppDir, in the app-private files directory.
     */
    fun getPrivateAppDir(context: Context): File {
        val mediaStorageDir = File(
            context.getFilesDir(), context.getString(
                R.string.app_name)
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return mediaStorageDir
    }


    /** Where a video waits for its separate audio track until the two are joined. */
    fun getTempVideoDirectory(context: Context): File {
        val mediaStorageDir = File(context.cacheDir, "tempVideo")
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return mediaStorageDir
    }

    fun getDownloadDir(context: Context): File {
        val baseDirectory: File

        // Check if the device is running Android 10 (API 29) or higher
        baseDirectory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            // For Android versions below 10 (API 29), use the external storage directory
            File(Environment.getExternalStorageDirectory().absolutePath + File.separator)
        }

        // Create a folder with the app's name inside the base directory
        val mediaStorageDir = File(baseDirectory, context.getString(R.string.app_name))

        // If the folder doesn't exist, create it
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

        // Return the media storage directory
        return mediaStorageDir
    }

    fun hideKeyboard(view: View) {
        val context = view.context
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns true if a DialogFragment exists anywhere in this manager or its nested child
     * managers. The flag carries the result found so far through the recursion, so callers pass
     * false. Passing true always returns true.
     */
    fun hasDialogFragment(manager: FragmentManager, flag: Boolean): Boolean {
        var defaultFalse = flag
        val fragmentList: List<Fragment> = manager.fragments
        for (fragment in fragmentList) {
            if (fragment is DialogFragment) {
              return  true
            }
            // A true result from a child tree is kept, and the loop goes on. The method still
            // returns true at the end.
            defaultFalse = hasDialogFragment(fragment.childFragmentManager, defaultFalse)
        }
        return defaultFalse
    }

    // A saved item as the player's page model: its file name, its uri and video, audio or image.
    fun returnFileModelFromMainDownloadDBModel(item: MainDownloadedItemDbModel): FileModel {
        val type = when {
            item.onlyAudio == true -> FileModel.Audio
            item.isVideo == true -> FileModel.Video
            else -> FileModel.Images
        }
        return FileModel(File(item.storageFileName), Uri.parse(item.displayImagePath.toString()), type)
    }

    @JvmStatic
    /**
     * Either the one-time purchase flag or the subscription flag alone is enough.
     */
    fun isPremiumUser(requireContext: Context): Boolean {
        if (AppPrefs(requireContext).prefs!!.getBoolean("OneTimePurchased", false)){
            return true
        }
        if (AppPrefs(requireContext).prefs!!.getBoolean("isSubscribed", false)){
            return true
        }
        return false
    }


    fun sendFeedbackEmail(context: Activity, starRating: Float) {
        val emailIntent = Intent(Intent.ACTION_SEND)

        // Set recipient email
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(context.resources.getString(R.string.feedbackEmail))
        )

        // Get the app name
        val appName = context.resources.getString(R.string.app_name)

        // Collect memory information
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        val totalMemory = memoryInfo.totalMem
        val availableMemory = memoryInfo.availMem
        val deviceModel = Build.MODEL
        val manufacturer = Build.MANUFACTURER

        // Format the messageBody based on whether starRating is provided
        val messageBody: String = if (starRating == 0.toFloat()) {
            // When starRating is 0
            val formattedAvailableMemory = formatFileSize(availableMemory)
            val formattedTotalMemory = formatFileSize(totalMemory)
            "Star : $manufacturer $deviceModel (VC-32) $formattedAvailableMemory/$formattedTotalMemory"
        } else {
            // When starRating is not 0
            val formattedStarRating = starRating.roundToInt()
            val formattedAvailableMemory = formatFileSize(availableMemory)
            val formattedTotalMemory = formatFileSize(totalMemory)
            buildString {
                append("Star : ")
                append(formattedStarRating)
                append("\n")
                append(manufacturer).append(" ")
                    .append(deviceModel)
                    .append(" (V32) ")
                    .append(formattedAvailableMemory).append("/")
                    .append(formattedTotalMemory)
            }
        }

        // Build the email subject
        val emailBody = buildString {
            append("Feedback: ")
            append(appName)
            append(" \n") // Add a newline before the message
            append(messageBody)
        }

        // Set the email subject
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailBody)
        emailIntent.type = "text/plain"

        // Set the package for Gmail
        emailIntent.setPackage("com.google.android.gm")

        // Start the email client
        context.startActivity(Intent.createChooser(emailIntent, "Send mail"))
    }


    /**
     * Blocks repeated taps for 1000 ms. Re-enabling runs through the view's own message queue.
     */
    fun disableViewTemporarily(view: View) {
        try {
            // Disable the view immediately
            view.isEnabled = false

            // Delay enabling the view back on the main thread
            view.postDelayed({
                view.isEnabled = true
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Opens url in a browser the user picks (the subscriptions page's second try). */
    fun openUrlInBrowser(activity: Activity, url: String) {
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null))
    }

    fun openPrivacyPolicy(activity: FragmentActivity) {
        // Retrieve the privacy policy link from resources
        val privacyPolicyLink = activity.resources.getString(R.string.privacyPolicyLink)

        try {
            // Create an Intent to view the link using Uri
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLink))

            // Start the intent to open the link in the browser
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Print stack trace for troubleshooting and fallback to sharing the link
            e.printStackTrace()
            // When no app can open the link, the link is offered through the share sheet instead.
            shareText(
                activity,
                privacyPolicyLink
            )
        }
    }

    fun scanMediaFile(
        context: Context, internalPath: String, mimeType: String,
        myPath: Uri?
    ) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri =
            Uri.fromFile(File("file://" + context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)))
        // Only myPath is sent to the scanner. A null myPath sends the broadcast with no data.
        mediaScanIntent.data = myPath
        context.sendBroadcast(mediaScanIntent)
    }

    fun broadcastDeletedItems(context: Context, postIds: List<String>) {
        val listToSend = ArrayList<String>()
        // Copied because the extra needs an ArrayList, whatever List the caller passed.
        listToSend.addAll(postIds)
        // Receivers must register for this exact action string.
        val intent = Intent("deletedItemsbroadcast")
        intent.putStringArrayListExtra("ids", listToSend)
        context.sendBroadcast(intent)
    }

    fun setLightStatusBar(view: ViewGroup, activity: Activity, color: Int) {
        var flags = view.systemUiVisibility
        // OR keeps the view's other system UI flags. The light flag makes the status bar icons
        // dark, so the colour passed should be light.
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.systemUiVisibility = flags
        activity.window.statusBarColor = color
    }

    fun shareApp(context: Context, shareText: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        // Message to share
        val defaultShareMessage =
            context.resources.getString(R.string.shareText_new) + "\n" + context.resources.getString(
                R.string.shareLink
            )
        // Use the provided message or fallback to the default message
        val message = shareText ?: defaultShareMessage
        sendIntent.type = "text/plain"
        // Email subject
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.resources.getString(R.string.app_name)
        )
        // Email message body
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        // Create the chooser
        context.startActivity(
            Intent.createChooser(
                sendIntent,
                "Share via"
            )
        )
    }


    fun shareFiles(
        context: Context,
        contentType: String,
        extraMimeTypes: ArrayList<String>?,
        filesToSend: ArrayList<String>
    ) {
        try {
            val shareIntent = Intent()
            // An empty list returns without opening a chooser.
            when (filesToSend.size) {
                0 -> return // No files to share
                1 -> {
                    // If there's only one file, use SEND with the correct MIME type
                    shareIntent.action = Intent.ACTION_SEND
                    val uri = BitmapUtils.prepareFileFromLocalPath(context, filesToSend.first())
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (uri != null) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    shareIntent.type = "$contentType/*"
                }

                else -> {
                    // If there are multiple files, use SEND_MULTIPLE
                    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                    // Paths that yield no URI are skipped. The list can end up shorter than
                    // filesToSend, or even empty.
                    val uriList = ArrayList<Uri?>()
                    // Convert file paths to Uri and add to the list
                    for (s in filesToSend) {
                        val uri = BitmapUtils.prepareFileFromLocalPath(context, s)
                        if (uri != null) {
                            uriList.add(uri)
                        }
                    }
                    // Add all Uris as a list of parcelables
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                    // With several files the generic type is used. extraMimeTypes, when given,
                    // tells receivers which concrete types are included.
                    shareIntent.type = "*/*"
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // If there are extra MIME types, include them
                    if (extraMimeTypes != null) {
                        shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes)
                    }
                }
            }

            // Set the share text
            val bodyText =
                context.getString(R.string.shareText_new) + " " + context.getString(R.string.app_name) + ":" + "\n" + context.resources.getString(
                    R.string.shareLink
                )
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.sharevia))
            shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText)

            // Grant temporary read and write permissions to apps to handle the URI
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            // Start the share activity
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.sharevia)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace() // Log the exception
        }
    }




    /**
     * A cancelled download's leftovers: the files its progress rows (group itemId) were writing in
     * the download folder, then those rows; onDone runs after.
     */
    suspend fun deleteFileAndEntities(context: Context, itemId: String, onDone: () -> Unit) {
        val dao = org.koin.core.context.GlobalContext.get().get<app.download2.DownloadRepository>().database.dao()
        for (name in dao.getGroupFileNames(itemId)) File(getDownloadDir(context), name).delete()
        dao.deleteGroup(itemId)
        onDone()
    }

    /**
     * Database rows are deleted before the files. A failed file deletion does not restore the
     * rows, and the item disappears from the database anyway.
     */
    suspend fun deleteLocalItems(
        list: List<SuperLocalModel>,
        downloadViewModel: DownloadViewModel,
        context: Context
    ) {
        deleteLocalRows(list, downloadViewModel)
        FileUtils.deleteFiles(context, FileUtils.toFilePaths(list))
    }

    /** The rows of the posts (contents, post, downloaded-item row) and stories (items and their rows). */
    suspend fun deleteLocalRows(list: List<SuperLocalModel>, downloadViewModel: DownloadViewModel) {
        val postContentIds = ArrayList<String>()
        val postIds = ArrayList<String>()
        val storyIdCodes = ArrayList<String>()
        val dlIds = ArrayList<String?>()

        // Gather all necessary data
        list.forEach {
            when (it) {
                is LocalPostModel -> {
                    // A post with a null postsList throws here before anything is deleted.
                    it.postsList!!.forEach { p ->
                        postContentIds.add(p.id)
                    }
                    postIds.add(it.postId.toString())
                    // Metadata is keyed by the post's shortCode and by each story item's code.
                    dlIds.add(it.shortCode.toString())
                }
                is LocalStoryModel -> {
                    it.superStoryItemList.forEach { s ->
                        storyIdCodes.add(s.code.toString())
                        dlIds.add(s.code)
                    }
                }
            }
        }

        // Perform deletions of content and associated data
        downloadViewModel.repository.database.downloadDao().deleteSuperPostItemsList(postContentIds)
        downloadViewModel.repository.deleteSuperPost(postIds)
        downloadViewModel.repository.deleteSuperStoryList(storyIdCodes)
        downloadViewModel.repository.database.downloadDao().deleteMetaDataList(dlIds)

    }
}
