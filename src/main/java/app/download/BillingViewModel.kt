/*
 * Keeps one billing manager for the life of this view model, opens its connection as soon as the
 * view model is created and ends it in onCleared. The active products come from a ClientHolder
 * built around that same manager. The companion builder makes purchase flow parameters for a
 * single product; the offer token is applied only when isYear is false.
 */
package app.download

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.download2.ClientHolder
import app.download4.BillingManager
import app.download4.BillingSetupListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

class BillingViewModel(application: Application) : AndroidViewModel(application) {
    var billingClient: BillingManager = BillingManager(application)

    private val clientHolder = ClientHolder(billingClient)

    private val resultLiveData = MutableLiveData<Result<List<ProductDetails>>>()

    init {
        // The connection starts in the constructor, so billing setup begins before any screen
        // reads stateFlow; setup results go to a BillingSetupListener that wraps the same manager.
        billingClient.billingClient.startConnection(BillingSetupListener(billingClient))
    }

    val stateFlow = clientHolder.activeProducts

    override fun onCleared() {
        Log.i("BillingClient","Terminating connection")
        // Ending the connection here pairs with startConnection in init, so each view model opens
        // exactly one connection and closes it.
        billingClient.billingClient.endConnection()
    }

    companion object {
        fun buildProductParams(
            weeklyProductDetails: ProductDetails,
            token:String,
            isYear:Boolean,
        ): BillingFlowParams.Builder {
            // When isYear is true only the product details are set and token is ignored; when it
            // is false, token picks the offer for that product.
            return if(isYear){
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().run {
                                setProductDetails(weeklyProductDetails)
                                build()
                            })
                    )

            }else {
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().run {
                            setProductDetails(weeklyProductDetails)
                            setOfferToken(token)
                            build()
                        })
                    )
            }
        }
    }
}
