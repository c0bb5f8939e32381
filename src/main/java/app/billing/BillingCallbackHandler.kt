/*
 * Adapts three asynchronous listener interfaces to one untyped callback. A finished task forwards
 * only its success flag, and a successful purchases query forwards the purchase list. A success
 * listener forwards its result unchanged.
 */
package app.billing

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Forwards the outcome of a remote fetch, a purchases query or a successful task to [callback].
 */
class BillingCallbackHandler(@JvmField val callback: ((Any?) -> Any?)?) :
    OnCompleteListener<Any?>, PurchasesResponseListener, OnSuccessListener<Any?> {

    /**
     * This runs whether the task succeeded or failed, and a null callback is skipped quietly.
     */
    override fun onComplete(fetch: Task<Any?>) {
        Log.d("BillingClient", "remote " + fetch.isSuccessful)
        callback?.invoke(fetch.isSuccessful)
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        // The callback is unwrapped before the response check, so a null callback throws even when
        // the query failed. Only code 0 forwards the list; any other code only logs the debug
        // message.
        val onResult = callback!!
        if (billingResult.responseCode == 0) {
            Log.e("BillingClient", "bindObserversCheckSize Orignal : " + purchaseList.size)
            Log.e("BillingClient", "bindObserversCheckSize Orignal : $purchaseList")
            onResult.invoke(purchaseList)
        } else {
            Log.e("BillingClient", billingResult.debugMessage)
        }
    }

    /**
     * Unlike onComplete, a null callback throws here instead of being skipped.
     */
    override fun onSuccess(result: Any?) {
        callback!!.invoke(result)
    }
}
