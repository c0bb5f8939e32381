package availability

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import app.ads.isNetworkAvailable
import app.callbacks2.PermissionResultCallback
import app.download4.AppUtils
import app.download4.showPermissionDialog

/**
 * Whether ads may be requested now: they need a working network. Premium is checked by the
 * callers (AppUtils.isPremiumUser).
 */
object AdAvailability {

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = context?.isNetworkAvailable() ?: false

    @JvmStatic
    fun canShowAds(context: Context?): Boolean = isAvailable(context)

    @JvmStatic
    fun isInternetAvailable(context: Context?): Boolean = isAvailable(context)

    /** Whether the app [packageName] is installed (the status saver reads its folder directly then). */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        org.koin.core.context.GlobalContext.get().get<Context>().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun isInstalled(packageName: String): Boolean = isAppInstalled(packageName)

    @JvmStatic
    fun isAvailable(packageName: String): Boolean = isAppInstalled(packageName)

    /**
     * Opens a saved item: videos and audio in the player (its pager starts on this item), images in
     * the full-screen preview. fromVault makes the player page through the vault's items.
     */
    @JvmStatic
    fun openMediaItem(activity: Activity?, item: MainDownloadedItemDbModel, fromVault: Boolean) {
        if (activity == null) return
        val screen = if (item.isVideo == true || item.onlyAudio == true) {
            "$APP_PACKAGE.views.activities.VideoPlayerActivity"
        } else {
            "$APP_PACKAGE.views.dialogFragments.ImagePreviewActivity"
        }
        val intent = Intent().setClassName(activity, screen)
        intent.putExtra("currentUri", item.displayImagePath)
        intent.putExtra("isFromPrivateVault", fromVault)
        activity.startActivity(intent)
    }

    /**
     * A message with an OK button (and a second button when negativeText is given). onResult gets
     * true after OK, false after the second button.
     */
    @JvmStatic
    fun showMessageDialog(
        activity: Activity?,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String?,
        iconRes: Int?,
        onResult: ((Boolean) -> Any?)?
    ) {
        if (activity == null || activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onResult?.invoke(true) }
        if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> onResult?.invoke(false) }
        if (iconRes != null) builder.setIcon(iconRes)
        builder.show()
    }

    /**
     * Gives [onResult] true when storage may be written: at once where it may (API 29 and up ask
     * nothing), else after the permission dialog; a refusal gives false.
     */
    @JvmStatic
    fun checkPermissionAndRun(activity: Activity, onResult: (Any?) -> Unit) {
        if (AppUtils.hasStoragePermission(activity)) return onResult(true)
        AppUtils.showPermissionDialog(activity, object : PermissionResultCallback {
            override fun onPermissionGranted() = onResult(true)
            override fun showPermissionToast() = onResult(false)
        })
    }

    @JvmStatic
    fun requestPermission(activity: Activity, onResult: (Any?) -> Unit) = checkPermissionAndRun(activity, onResult)

    private const val APP_PACKAGE = "com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos"
}
