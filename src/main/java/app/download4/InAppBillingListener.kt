/*
 * Handles the one-time purchase billing connection for BillingManager. On a successful setup it
 * queries existing "inapp" purchases and hands the result to BillingCallbackHandler, built around
 * CallbackLambda(10, callback). Only when queryRemoveAds is true does it also request details for
 * "remove_ad", answered by ProductDetailsListener in mode 1. A disconnect posts a mode 1
 * BillingRetryTask after three seconds; that task only increments retryCount and does not
 * reconnect.
 */
package app.download4

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.CallbackLambda
import app.billing.BillingCallbackHandler
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class InAppBillingListener(val owner: BillingManager,val queryRemoveAds:Boolean,val callback: Function1<Any?, Unit>):BillingClientStateListener{
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        when (responseCode) {
            0 -> {
                Log.d("BillingClient", "Billing response OK")
                Log.d("BillingClient", "onBillingSetupFinished: 1")
                val purchasesCallback = CallbackLambda(10, callback)
                val client = owner.billingClient
                // Not-ready is only logged; the purchase query is still sent.
                if (!client.isReady) {
                    Log.e("BillingClient", "queryPurchases: BillingClient is not ready")
                }
                val queryPurchasesParams2 = QueryPurchasesParams.newBuilder()
                queryPurchasesParams2.setProductType("inapp")
                client.queryPurchasesAsync(queryPurchasesParams2.build(), BillingCallbackHandler(purchasesCallback))
                // When false, only the purchase query above runs.
                if (queryRemoveAds) {
                    Log.d("BillingClient", "onBillingSetupFinished: 2")
                    val productList = ArrayList<QueryProductDetailsParams.Product>()
                    val productParams = QueryProductDetailsParams.Product.newBuilder()
                    productParams.setProductId("remove_ad")
                    productParams.setProductType("inapp")
                    val build = productParams.build()
                    productList.add(build)
                    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    queryProductDetailsParams.setProductList(productList)
                    Log.i("BillingClient", "queryProductDetailsAsync  queryProductDetailsInApp")
                    client.queryProductDetailsAsync(
                        queryProductDetailsParams.build(),
                        ProductDetailsListener(owner,1)
                    )
                }
            }
            else -> {
                // On failure only the message is logged; callback is never handed on, so this
                // class doesn't invoke it.
                Log.e("BillingClient", billingResult.debugMessage)
            }
        }
        // Reset after success and failure alike, for example from 4 to 0.
        owner.retryCount=0
    }

    override fun onBillingServiceDisconnected() {
        Log.i("BillingClient", "Billing connection disconnected")
        val runnableDelay = BillingRetryTask(owner,1)
        val handler = Handler(Looper.getMainLooper())
        // After 3000 ms the mode 1 task increments retryCount if it is below 5.
        handler.postDelayed(runnableDelay, (3000 * 1).toLong())
    }

}
