/*
 * Handles a single Dexter permission request, keeping an AppPrefs flag for permanent denial and
 * passing the result on to PermissionResultCallback.
 */
package app.download4

import android.content.Context

import app.download2.AppPrefs
import app.callbacks2.PermissionResultCallback

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class PermissionCallbackListener(val context: Context, val callback: PermissionResultCallback) : PermissionListener {

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        // Only a permanent denial sets the flag; a temporary one keeps the stored value, and the
        // toast shows either way.
        if (response.isPermanentlyDenied) {
            AppPrefs(context).putBoolean2("isPermissionDeniedPermanently", true)
        }
        callback.showPermissionToast()
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        try {
            // Clears any earlier permanent-denial flag; exceptions from the callback are printed,
            // not rethrown.
            AppPrefs(context).putBoolean2("isPermissionDeniedPermanently", false)
            callback.onPermissionGranted()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?
    ) {
        // Continues the request without showing a rationale; a null token does nothing.
        token?.continuePermissionRequest()
    }

}
