/*
 * Adapts a (Boolean, Dialog) result to CallbackLambda by forwarding only the Boolean; both kind
 * branches make the same call.
 */
package app.flow2

import android.app.Dialog
import app.ads.CallbackLambda

class DialogResultCallback(val kind: Int, val callback: CallbackLambda) : (Boolean, Dialog) -> Unit {
    override fun invoke(p1: Boolean, p2: Dialog): Unit {
        when (kind) {
            0 -> {
                callback.invoke(p1)
            }
            else -> {
                callback.invoke(p1)
            }
        }
    }
}
