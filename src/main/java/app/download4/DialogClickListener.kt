/*
 * Click handler that dismisses a dialog chosen by kind, then passes true to the callback.
 */
package app.download4

import android.view.View

import app.network.exchange.AdErrorFactory

class DialogClickListener(val kind: Int, val callback: (Boolean) -> Unit) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // A null AppLog.dialog skips both dismiss and callback; the other branch calls back
            // even when no progress dialog exists.
            0 -> AppLog.dialog?.let {
                it.dismiss()
                callback(true)
            }
            else -> {
                AdErrorFactory.progressDialog?.dismiss()
                callback(true)
            }
        }
    }
}
