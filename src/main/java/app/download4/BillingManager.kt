/*
 * Wraps a billing library client so callers can launch purchase flows, query owned subscriptions
 * and one-time products, and acknowledge new purchases. A launched flow reports back through
 * onPurchasesUpdated, which publishes the purchase list to a state flow and then acknowledges each
 * purchase not yet acknowledged. Queries do not use that path: they return through the callback
 * their caller passes in. The client is built once in init, so one instance owns exactly one
 * client.
 */
package app.download4

import android.app.Activity
import android.content.Context
import android.util.Log
import app.billing.BillingCallbackHandler
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Registered as the builder's listener, so purchase results reach onPurchasesUpdated. It
 * exposes product details, the latest purchase list and connection state as flows.
 */
class BillingManager(context: Context) : PurchasesUpdatedListener {

    /**
     * Starts as an empty map; observers read it through skuDetailsFlow.
     */
    val _skuDetailsState: MutableStateFlow<Any?> = MutableStateFlow(emptyMap<Any?, Any?>())
    val skuDetailsFlow = _skuDetailsState.asStateFlow()

    /**
     * Despite its name, this holds the whole purchase list from the latest successful update with
     * at least one purchase; it stays null until the first such update arrives.
     */
    val _purchaseTokenState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val purchaseTokenFlow = _purchaseTokenState.asStateFlow()

    /**
     * Starts false and is exposed read-only as connectedFlow.
     */
    val _connectedState: MutableStateFlow<Any?> = MutableStateFlow(false)
    val connectedFlow = _connectedState.asStateFlow()
    var retryCount = 0
    val billingClient: BillingClient

    init {
        val builder = BillingClient.newBuilder(context)
        builder.setListener(this)
        // The builder is fully configured before build, because the client takes its listener and
        // settings at build time.
        builder.enablePendingPurchases()
        billingClient = builder.build()
    }

    fun launchBilling(activity: Activity, params: BillingFlowParams) {
        if (!billingClient.isReady) {
            Log.e("BillingClient", "launchBillingFlow: BillingClient is not ready")
        }
        // The result of the flow reaches onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * callback receives the purchase list of the given product type when the query succeeds.
     */
    private fun queryPurchases(productType: String, callback: (Any?) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        // BillingCallbackHandler wraps the callback, so the result arrives asynchronously after
        // this method has already returned.
        billingClient.queryPurchasesAsync(params, BillingCallbackHandler(callback))
    }

    /**
     * "subs" and "inapp" are the billing library's product-type strings for subscriptions and
     * one-time products.
     */
    fun queryCurrentSubscriptions(callback: (Any?) -> Unit) = queryPurchases("subs", callback)

    fun queryOneTimePurchases(callback: (Any?) -> Unit) = queryPurchases("inapp", callback)


    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // Code 0 means success. A null or empty list changes nothing, so observers keep the
        // previous list.
        if (billingResult.responseCode == 0 && !list.isNullOrEmpty()) {
            // The list is published before any acknowledgement is sent, so observers see purchases
            // that are still being acknowledged.
            _purchaseTokenState.value = list
            // Acknowledge every purchase that has not been acknowledged yet
            for (purchase in list) {
                if (purchase != null && !purchase.c.optBoolean("acknowledged", true)) {
                    val purchaseToken = purchase.b()
                    // A missing token throws here, which ends the loop, so later purchases in the
                    // same list are not acknowledged.
                    if (purchaseToken == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build()
                    // One purchase failing does not block the rest.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                        Log.d("BillingClient", "acknowledgePurchase: ${result.responseCode}")
                    }
                }
            }
        } else if (billingResult.responseCode == 1) {
            // Response code 1 is the user cancelling. Any other failure code falls through without
            // logging.
            Log.e("BillingClient", "User has cancelled")
        }
    }

    companion object {
        @JvmField
        val SUBSCRIPTION_IDS: List<String> = listOf("annual_sub", "monthly_sub")
    }
}
