/*
 * Provides static helpers on the companion: an update dialog driven by stored preferences, a
 * lazily created shared AppState, and a lookup from numeric id to Platform. The dialog reads
 * AppPrefs afresh on each call and keeps no state of its own.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.firebase.messaging.FirebaseMessaging
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.model.Platform
import app.state.AppState
import app.download2.AppPrefs
import com.applovin.impl.dispatch.clicks.ClickHandler

/**
 * The app's update dialog, its process-wide state and platform lookup (the library parts the
 * optimizer merged into this class are not in the build).
 */
open class ServiceFactory(var variant: Int) {

    companion object {

        @JvmStatic
        fun showUpdateDialog(context: Context?) {
            // Topic changes are attempted on every call and any exception from them is ignored, so
            // the dialog logic below always runs.
            try {
                FirebaseMessaging.getInstance().subscribeToTopic("globally_insta2")
                FirebaseMessaging.getInstance().unsubscribeFromTopic("test_app")
            } catch (unused: Exception) {
            }
            val tinyDB =
                if (context != null) AppPrefs(context) else null
            // Nothing is shown when context is null or the stored update_msg is missing or empty;
            // the empty-string default covers the missing case.
            if (context == null || tinyDB == null || tinyDB.prefs!!.getString("update_msg", "") == null || tinyDB.prefs!!.getString(
                    "update_msg",
                    ""
                )!!.isEmpty()
            )
                return


            val appInfo = context.applicationInfo
            // A labelRes of 0 means the label has no resource, so the non-localized label text is
            // used for the dialog title.
            val appName = if (appInfo.labelRes == 0) appInfo.nonLocalizedLabel.toString() else context.getString(
                appInfo.labelRes
            )
            val msg = tinyDB.prefs!!.getString("update_msg", "")


            // The stored is_cancelable flag is inverted: true makes the dialog non-cancelable, and
            // a missing value leaves it cancelable.
            val isCancelable = !tinyDB.prefs!!.getBoolean("is_cancelable", false)
            val listener = ClickHandler(tinyDB, 8)

            val dialog = Dialog(context)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dlg_update_app, null)
            dialog.addContentView(view, ViewGroup.LayoutParams(-1, -1))
            val title: TextView = view.findViewById(R.id.title)
            val msgTv: TextView = view.findViewById(R.id.msg)
            val update: AppCompatButton = view.findViewById(R.id.btn_positive)
            title.text = appName
            msgTv.text = msg
            update.setOnClickListener(listener)
            dialog.setCancelable(isCancelable)


            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the window wraps its width and fills
            // its height.
            layoutParams.width = -2
            layoutParams.height = -1
            dialog.window?.attributes = layoutParams
            dialog.show()
            // After show, the height is set again to the display's pixel height taken from the
            // window service.
            dialog.window?.setLayout(
                layoutParams.width,
                (context.getSystemService("window") as WindowManager).defaultDisplay!!.height
            )
            return

        }

        @JvmStatic
        fun getInstance(): AppState {
            // AppState is created on the first call, and every later call returns that stored
            // instance.
            if (AppState.instance == null) {
                AppState.instance = AppState()
            }
            return AppState.instance!!
        }

        @JvmStatic
        fun platformFromId(id: Int): Platform {
            // Unknown ids fall back to FACEBOOK; if two entries share an id, the first in
            // declaration order wins.
            var platform = Platform.FACEBOOK
            for (next in Platform.values()) {
                if (next.id == id) {
                    platform = next
                    break
                }
            }
            return platform
        }
    }


}
