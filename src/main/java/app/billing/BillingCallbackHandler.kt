package app.billing

import android.util.Log
import app.ads.logDebug
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.network.exchange.i_2
import app.network.exchange.q_2

/**
 * Forwards the outcome of a remote fetch, a purchases query or a successful task to [callback].
 */
class BillingCallbackHandler(@JvmField val callback: ((Any?) -> Any?)?) :
    OnCompleteListener<Any?>, q_2, OnSuccessListener<Any?> {

    override fun onComplete(fetch: Task<Any?>) {
        logDebug("remote " + fetch.isSuccessful)
        // Unlike the other two handlers, a null callback is tolerated here.
        callback?.invoke(fetch.isSuccessful)
    }

    override fun onQueryPurchasesResponse(billingResult: i_2, purchaseList: List<*>) {
        val onResult = callback!!
        // Only response code 0 passes the list on; any other code is logged and the callback is
        // not invoked.
        if (billingResult.a == 0) {
            Log.e("BillingClient", "bindObserversCheckSize Orignal : " + purchaseList.size)
            Log.e("BillingClient", "bindObserversCheckSize Orignal : $purchaseList")
            onResult.invoke(purchaseList)
        } else {
            Log.e("BillingClient", billingResult.b)
        }
    }

    override fun onSuccess(result: Any?) {
        callback!!.invoke(result)
    }
}
