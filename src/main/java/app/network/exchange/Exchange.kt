/*
 * Drives one HTTP exchange through an ExchangeCodec and keeps the connection's health counters
 * current when it fails. newRequestBody, flushRequest and readResponseHeaders delegate to the
 * codec; the flush and header reads call trackFailure on an IOException and then rethrow.
 * finishCall records any failure before handing the finished message to the RealCall.
 * buildBillingFlowParams reads the same fields as billing inputs and validates them into a
 * BillingFlowParams.
 */
package app.network.exchange

import com.google.android.gms.internal.play_billing.zzu
import http2.ConnectionShutdownException
import http2.ErrorCode
import http2.StreamResetException
import httpclient.EventListener
import httpclient.Request
import httpclient.ResponseBuilder
import httpcodec.ExchangeCodec
import httpconnection.ExchangeFinder
import httpconnection.RealCall
import httpconnection.RealConnection
import httpconnection.RequestBodySink
import purchase.UpdateParamsBuilder
import java.io.IOException

class Exchange {
    @JvmField
    var duplex: Boolean = false

    @JvmField
    var call: RealCall? = null

    @JvmField
    var eventListener: EventListener? = null

    @JvmField
    var finder: Any? = null

    @JvmField
    var codec: ExchangeCodec? = null

    @JvmField
    var updateParamsBuilder: Any? = null

    /**
     * The failure is recorded first, so the connection flags are already updated when the call
     * handles the finished message; the result is whatever messageDone returns.
     */
    fun finishCall(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            trackFailure(e)
        }
        return call!!.messageDone(this, requestDone, responseDone, e)
    }

    /**
     * Exactly one list must be non-empty: codec is read as the SKU list and finder as the
     * ProductDetailsParams list.
     */
    fun buildBillingFlowParams(): BillingFlowParams {
        val skuDetails = codec as ArrayList<*>?
        val hasSkuDetails = skuDetails != null && !skuDetails.isEmpty()
        val productDetailsParams = finder as List<*>?
        val hasProductDetailsParams = productDetailsParams != null && !productDetailsParams.isEmpty()
        if (!hasSkuDetails && !hasProductDetailsParams) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        if (hasSkuDetails && hasProductDetailsParams) {
            throw IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.")
        }
        if (hasSkuDetails) {
            if (skuDetails!!.contains(null)) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
            if (skuDetails.size > 1) {
                com.google.android.gms.internal.play_billing.a_2.u(skuDetails[0])
                throw NullPointerException()
            }
        } else {
            // Every entry must be non-null, and later entries must share the first one's product
            // type unless their type is play_pass_subs; for example, subs followed by
            // play_pass_subs passes, but subs followed by inapp throws.
            val params = finder as List<*>
            val first = params[0] as ProductDetailsParams?
            for (index in params.indices) {
                val current = params[index] as ProductDetailsParams?
                    ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                if (index != 0) {
                    val details = current.productDetails
                    if (details.productType != first!!.productDetails.productType && details.productType != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
            }
            // Each package name is compared with the first product's, and the check is skipped
            // when either side is play_pass_subs.
            val packageName = first!!.productDetails.jsonObject.optString("packageName")
            for (item in params) {
                val param = item as ProductDetailsParams
                if (first.productDetails.productType != "play_pass_subs"
                    && param.productDetails.productType != "play_pass_subs"
                    && packageName != param.productDetails.jsonObject.optString("packageName")
                ) {
                    throw IllegalArgumentException("All products must have the same package name.")
                }
            }
        }
        val flowParams = BillingFlowParams()
        if (hasSkuDetails) {
            com.google.android.gms.internal.play_billing.a_2.u(skuDetails!![0])
            throw NullPointerException()
        }
        // This is true only when product params are used and the first product's JSON has a
        // non-empty packageName.
        flowParams.hasPackageName = hasProductDetailsParams &&
            !((finder as List<*>)[0] as ProductDetailsParams).productDetails.jsonObject.optString("packageName").isEmpty()
        flowParams.accountId = (call as Any?) as String?
        flowParams.profileId = (eventListener as Any?) as String?
        flowParams.updateParams = (updateParamsBuilder as UpdateParamsBuilder).build()
        // The SKU list is copied into a new ArrayList, so later edits to the source list do not
        // reach the params.
        flowParams.skuDetails = if (skuDetails != null) ArrayList(skuDetails) else ArrayList()
        flowParams.offerPersonalized = duplex
        val paramsList = finder as List<*>?
        flowParams.productDetailsParamsList = if (paramsList != null) zzu.zzj(paramsList) else zzu.zzk()
        return flowParams
    }

    /**
     * The request must have a body; its content length goes both to the codec's sink and to the
     * wrapping RequestBodySink.
     */
    fun newRequestBody(request: Request, duplex: Boolean): RequestBodySink {
        this.duplex = duplex
        val requestBody = request.body!!
        val contentLength = requestBody.contentLength()
        val rawRequestBody = codec!!.createRequestBody(request, contentLength)
        return RequestBodySink(this, rawRequestBody, contentLength)
    }

    fun flushRequest() {
        try {
            codec!!.flushRequest()
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    /**
     * A non-null builder gets this exchange attached so the response can refer back to it; a
     * failure is recorded and then rethrown to the caller.
     */
    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder? {
        try {
            val responseBuilder = codec!!.readResponseHeaders(expectContinue)
            responseBuilder?.exchange = this
            return responseBuilder
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun notifyListener() {
        // Nothing to do: the listener ignores this event.
    }

    /**
     * Tells the finder first, then changes the connection's counters under its lock, so exchanges
     * that share the connection update them consistently.
     */
    fun trackFailure(e: IOException) {
        (finder as ExchangeFinder).trackFailure(e)
        val realConnection = codec!!.connection()
        val currentCall = call
        synchronized(realConnection) {
            // One refused stream is tolerated: the first REFUSED_STREAM raises refusedStreamCount
            // to 1 with no effect, and the second raises it to 2 and retires the connection. A
            // CANCEL on a canceled call is ignored; any other reset retires the connection.
            if (e is StreamResetException) {
                if (e.errorCode == ErrorCode.REFUSED_STREAM) {
                    if (++realConnection.refusedStreamCount > 1) {
                        realConnection.noNewExchanges = true
                        realConnection.routeFailureCount++
                    }
                } else if (e.errorCode != ErrorCode.CANCEL || !currentCall!!.canceled) {
                    realConnection.noNewExchanges = true
                    realConnection.routeFailureCount++
                }
            } else if (realConnection.http2Connection == null || e is ConnectionShutdownException) {
                realConnection.noNewExchanges = true
                if (realConnection.successCount == 0) {
                    RealConnection.connectFailed(currentCall!!.client, realConnection.route, e)
                    realConnection.routeFailureCount++
                }
            }
        }
    }
}
