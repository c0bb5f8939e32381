/*
 * Handles the subscription billing connection for BillingManager. On a successful setup it asks
 * for existing "subs" purchases and passes OK results to owner.onPurchasesUpdated, then requests
 * details for every SUBSCRIPTION_IDS entry, answered by ProductDetailsListener in mode 0 (imported
 * here as PopupClickListener). A disconnect posts a mode 0 BillingRetryTask on the main looper,
 * and that task reconnects with a new listener of this type. Each finished setup resets
 * retryCount, so a later disconnect again gets up to five reconnect attempts.
 */
package app.download4

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.download4.ProductDetailsListener as PopupClickListener

class BillingSetupListener(val owner: BillingManager):BillingClientStateListener{
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        when (responseCode) {
            0 -> {
                Log.d("BillingClient", "Billing response OK")
                val client = owner.billingClient
                // Not-ready is only logged; both queries below are still sent.
                if (!client.isReady) {
                    Log.e("BillingClient", "queryPurchases: BillingClient is not ready")
                }
                val queryPurchasesParams2 = QueryPurchasesParams.newBuilder()
                queryPurchasesParams2.setProductType("subs")
                // A non-OK purchase result is dropped, and owner is not called.
                client.queryPurchasesAsync(queryPurchasesParams2.build(), { billingResult2, list ->
                    if (billingResult2.responseCode == 0) {
                        owner.onPurchasesUpdated(billingResult2, list)
                    }
                })
                val productList = ArrayList<QueryProductDetailsParams.Product>()
                val skus = BillingManager.SUBSCRIPTION_IDS
                // Builds one "subs" entry per SUBSCRIPTION_IDS item. All of them go out in a
                // single details request, answered by PopupClickListener in mode 0.
                for (sku in skus) {
                    val product = sku
                    Log.i("BillingClient", "product: $product")
                    val productParams = QueryProductDetailsParams.Product.newBuilder()
                    productParams.setProductId(product)
                    productParams.setProductType("subs")
                    val build = productParams.build()
                    productList.add(build)
                }
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                queryProductDetailsParams.setProductList(productList)
                Log.i("BillingClient", "queryProductDetailsAsync")
                client.queryProductDetailsAsync(
                        queryProductDetailsParams.build(),
                    PopupClickListener(owner,0)
                )
            }
            else -> {
                // On failure only the debug message is logged, and no retry is scheduled from
                // here.
                Log.e("BillingClient", billingResult.debugMessage)
            }
        }
        // Runs after success and after failure alike, so a setup that finishes on the third retry
        // takes the count from 3 back to 0.
        owner.retryCount=0
    }

    override fun onBillingServiceDisconnected() {
        Log.i("BillingClient", "Billing connection disconnected")
        val runnableDelay = BillingRetryTask(owner,0)
        val handler = Handler(Looper.getMainLooper())
        // After 3000 ms the task reconnects only while owner.retryCount is below 5.
        handler.postDelayed(runnableDelay, (3000 * 1).toLong())
    }

}
