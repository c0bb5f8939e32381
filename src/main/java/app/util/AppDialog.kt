package app.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.download2.AppPrefs

/**
 * The app's dialog type, and its shared helpers: a yes/no confirmation and the vault's "is a
 * passcode set" check.
 */
open class AppDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    companion object {

        // onConfirm runs only after the positive button; the negative button just closes.
        fun showConfirmDialog(
            activity: Activity,
            title: String,
            message: String,
            positiveText: String,
            negativeText: String,
            positiveColor: Int,
            onConfirm: () -> Unit
        ) {
            if (activity.isFinishing) return
            val dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText) { d, _ ->
                    d.dismiss()
                    onConfirm()
                }
                .setNegativeButton(negativeText) { d, _ -> d.dismiss() }
                .create()
            dialog.show()
            dialog.getButton(BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(activity, positiveColor))
        }

        // The vault is set up once SetupCodeActivity has stored a passcode.
        fun isLockerSetUp(context: Context): Boolean =
            !AppPrefs(context).getString("LockPassWord").isNullOrEmpty()
    }
}
