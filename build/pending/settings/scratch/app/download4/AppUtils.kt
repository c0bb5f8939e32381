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
import androidx.lifecycle.lifecycleScope
import app.callbacks2.PermissionResultCallback
import app.download.DownloadViewModel
import app.download2.AppPrefs
import app.util.BrowserHost
import app.util.DensityUtils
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

/** scratch: the real AppUtils cut to the members the settings screens call, verbatim. */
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

    fun hideKeyboard(view: View) {
        val context = view.context
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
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
            val formattedStarRating = DensityUtils.roundToInt(starRating)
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
}
