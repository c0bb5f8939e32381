package app.download4

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.cache.ResourceCache
import app.network.exchange.BillingResult
import app.network.exchange.BillingStateCallback
import app.network.exchange.ProductDetailsParams
import app.network.exchange.ProductParams
import app.network.exchange.ProductParamsBuilder
import app.network.exchange.QueryPurchasesParamsBuilder

class BillingSetupListener(val owner: BillingManager):BillingStateCallback{
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        when (responseCode) {
            0 -> {
                Log.d("BillingClient", "Billing response OK")
                val client = owner.billingClient
                // Not-ready is only logged, and both queries below still run.
                if (!client.isReady) {
                    Log.e("BillingClient", "queryPurchases: BillingClient is not ready")
                }
                val queryPurchasesParams2 = QueryPurchasesParamsBuilder()
                queryPurchasesParams2.productType = "subs"
                client.queryPurchasesAsync(queryPurchasesParams2.build(), { billingResult2, list ->
                    if (billingResult2.responseCode == 0) {
                        for (purchase in list) {
                            owner.handlePurchase(purchase)
                        }
                    }
                })
                val productList = ArrayList<ProductParams>()
                val skus = BillingManager.SUBSCRIPTION_SKUS
                // Builds one "subs" entry per SUBSCRIPTION_SKUS item. All of them go out in a
                // single details request, answered by PopupClickListener in mode 0.
                for (sku in skus) {
                    val product = sku
                    Log.i("BillingClient", "product: $product")
                    val productParams = ProductParamsBuilder()
                    productParams.productId = product
                    productParams.productType = "subs"
                    val build = productParams.build()
                    productList.add(build)
                }
                val queryProductDetailsParams = ResourceCache()
                queryProductDetailsParams.setProductList(productList)
                Log.i("BillingClient", "queryProductDetailsAsync")
                client.queryProductDetailsAsync(
                        ProductDetailsParams(queryProductDetailsParams),
                    PopupClickListener(owner,0)
                )
            }
            else -> {
                Log.e("BillingClient", billingResult.debugMessage)
            }
        }
        // Reset after every setup result, success or error, so the limit of five applies only to
        // disconnects with no setup finishing in between.
        owner.retryCount=0
    }

    override fun onBillingServiceDisconnected() {
        Log.i("BillingClient", "Billing connection disconnected")
        val runnableDelay = BillingRetryTask(owner,0)
        val handler = Handler(Looper.getMainLooper())
        // Retries after 3000 ms on the main looper. Mode 0 actually reconnects.
        handler.postDelayed(runnableDelay, (3000 * 1).toLong())
    }

}
