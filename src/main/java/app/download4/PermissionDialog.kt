package app.download4

import android.content.Context
import app.callbacks2.PermissionResultCallback
import app.dialogs.AllowDialog
import app.download3.HowToDownloadDialog

// Kept apart from AppUtils' other helpers, which nearly every screen uses, so that those build
// without the dialogs' screens.
fun AppUtils.showPermissionDialog(context: Context, onPermissionsListener: PermissionResultCallback) {

    // When HowToDownloadDialog is showing, this returns without showing anything and without
    // calling the callback.
    if (HowToDownloadDialog.dialogShown) {
        // Do not show the dialog if it's already shown
        return
    }

    try {
        // Create a new instance of AllowDialog with the context and a callback

        val allowDialog = AllowDialog(
            context,  ContextListenerHolder(context,onPermissionsListener)
        )
        // Show the dialog
        allowDialog.show()
    } catch (e: Exception) {
        // Print stack trace for debugging purposes
        e.printStackTrace()
    }
}
