/*
 * Handles Play Billing product-details responses. On an OK result it keys the returned products by
 * product id, logs them, and emits the map through BillingManager's _skuDetailsState. Any other
 * response code is only logged, and nothing is emitted. The kind given at construction changes
 * only the log text.
 */
package app.download4

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

// kind 0 logs the full product map, any other kind only the in-app product count
internal class ProductDetailsListener(private val callback: BillingManager, private val kind: Int) :
    ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An empty list still emits an empty map, so collectors see "no products" rather
                // than no update.
                val map = if (productDetailsList.isEmpty()) {
                    Log.e(
                        "BillingClient",
                        "onProductDetailsResponse: Found null or empty ProductDetails. " +
                                "Check to see if the Products you requested are correctly published " +
                                "in the Google Play Console."
                    )
                    emptyMap<String, ProductDetails>()
                } else {
                    // associateBy keeps the last entry per id. For example, two details with id
                    // "a" leave one key holding the second.
                    productDetailsList.associateBy { it.productId }
                }
                when (kind) {
                    // Kind 0 prints every entry. Other kinds print only the count, such as 3.
                    0 -> Log.i("BillingClient", "onProductDetailsResponse json : $map")
                    else -> Log.i("BillingClient", "onProductDetailsResponse queryProductDetailsInApp: ${map.size}")
                }
                // tryEmit does not suspend, so it can be called from this non-coroutine callback.
                callback._skuDetailsState.tryEmit(map)
            }
            else -> {
                // The error code and message are logged, and _skuDetailsState is left untouched.
                Log.i("BillingClient", "onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }


}
