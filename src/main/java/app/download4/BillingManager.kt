package app.download4

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.bumptech.glide.e_2
import com.google.android.gms.internal.play_billing.a_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Registered as listener c on the builder, so purchase results reach onPurchasesUpdated. It
 * exposes product details, the latest purchase list and connection state as flows.
 */
class BillingManager(context: Context) : y3.r_2 {

    val _skuDetailsState: MutableStateFlow<Any?> = MutableStateFlow(emptyMap<Any?, Any?>())
    val skuDetailsFlow = _skuDetailsState.asStateFlow()

    val _purchaseTokenState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val purchaseTokenFlow = _purchaseTokenState.asStateFlow()

    val _connectedState: MutableStateFlow<Any?> = MutableStateFlow(false)
    val connectedFlow = _connectedState.asStateFlow()
    var retryCount = 0
    val billingClient: y3.d_2

    init {
        val builder = y3.b_2(context)
        builder.c = this
        y3.b0_2().b = true
        builder.a = androidx.work.t_2()
        billingClient = builder.a()
    }

    fun launchBillingFlow(activity: SubscriptionActivity, params: y3.h_2) {
        if (!billingClient.e()) {
            Log.e("BillingClient", "launchBillingFlow: BillingClient is not ready")
        }

        if (!billingClient.e()) {
            val result = y3.y_2.j
            // Every failure branch reports through f.D(e_2.H0(code, 2, result)) and then
            // g(result). The first number is different in each branch (2, 9, 18, 19, 20, 21, 3, 4,
            // 5). The second number is 2 throughout this method, and the acknowledge path uses 3.
            billingClient.f.D(e_2.H0(2, 2, result))
            billingClient.g(result)
            return
        }
        val list = ArrayList<Any?>()
        list.addAll(params.d)
        val productDetailsParamsList = params.h as zzu<*>
        a_2.u(zzz.zza(list, null))
        // The first ProductDetails entry supplies the product id and type used by the subscription
        // check and by the request.
        val firstParams = zzz.zza(productDetailsParamsList, null) as y3.g_2
        val productDetails = firstParams.a
        val productId = productDetails.c
        val productType = productDetails.d
        // Only the "subs" type needs i; every other type skips this check.
        if (productType == "subs" && !billingClient.i) {
            zzb.zzj(
                "BillingClient",
                "Current client doesn't support subscriptions."
            )
            val result = y3.y_2.l
            billingClient.f.D(e_2.H0(9, 2, result))
            billingClient.g(result)
            return
        }
        // Any of these counts as an extra parameter: a non-null e, f or g.d, a non-zero g.a or
        // g.b, or flag b or c. Any of them requires k.
        val hasExtraParams = (params.e as String?) != null || (params.f as String?) != null ||
                ((params.g as f.k_2).d as String?) != null || (params.g as f.k_2).a != 0 ||
                (params.g as f.k_2).b != 0 || params.b || params.c
        if (hasExtraParams && !billingClient.k) {
            zzb.zzj(
                "BillingClient",
                "Current client doesn't support extra params for buy intent."
            )
            val result = y3.y_2.f
            billingClient.f.D(e_2.H0(18, 2, result))
            billingClient.g(result)
            return
        }
        // Buying more than one item from list needs o.
        if (list.size > 1 && !billingClient.o) {
            zzb.zzj(
                "BillingClient",
                "Current client doesn't support multi-item purchases."
            )
            val result = y3.y_2.m
            billingClient.f.D(e_2.H0(19, 2, result))
            billingClient.g(
                result
            )
            return
        }
        if (!productDetailsParamsList.isEmpty() && !billingClient.p) {
            zzb.zzj(
                "BillingClient",
                "Current client doesn't support purchases with ProductDetails."
            )
            val result = y3.y_2.o
            billingClient.f.D(e_2.H0(20, 2, result))
            billingClient.g(
                result
            )
            return
        }

        val future: Future<*>?
        if (billingClient.k) {
            val enablePendingPurchases = billingClient.l
            val enableAlternativeBilling = billingClient.s
            val bundle = Bundle()
            bundle.putString("playBillingLibraryVersion", billingClient.b)
            // g.b wins over g.a for "prorationMode". With a = 1 and b = 3, the value sent is 3. A
            // is used only when b is 0.
            if ((params.g as f.k_2).b != 0) {
                bundle.putInt("prorationMode", (params.g as f.k_2).b)
            } else if ((params.g as f.k_2).a != 0) {
                bundle.putInt("prorationMode", (params.g as f.k_2).a)
            }
            if (!TextUtils.isEmpty(params.e as String?)) {
                bundle.putString("accountId", params.e as String?)
            }
            if (!TextUtils.isEmpty(params.f as String?)) {
                bundle.putString("obfuscatedProfileId", params.f as String?)
            }
            if (params.c) {
                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putStringArrayList(
                    "skusToReplace",
                    ArrayList(Arrays.asList<String?>(null))
                )
            }
            if (!TextUtils.isEmpty((params.g as f.k_2).c as String?)) {
                bundle.putString("oldSkuPurchaseToken", (params.g as f.k_2).c as String?)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("oldSkuPurchaseId", null)
            }
            if (!TextUtils.isEmpty((params.g as f.k_2).d as String?)) {
                bundle.putString("originalExternalTransactionId", (params.g as f.k_2).d as String?)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("paymentsPurchaseParams", null)
            }
            if (enablePendingPurchases) {
                bundle.putBoolean("enablePendingPurchases", true)
            }
            if (enableAlternativeBilling) {
                bundle.putBoolean("enableAlternativeBilling", true)
            }
            if (!list.isEmpty()) {
                val skuDetailsTokens = ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    a_2.u(iterator.next())
                    throw NullPointerException()
                }
                if (!skuDetailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (list.size > 1) {
                    val additionalSkus = ArrayList<String>(list.size - 1)
                    val additionalSkuTypes = ArrayList<String>(list.size - 1)
                    if (1 < list.size) {
                        a_2.u(list[1])
                        throw NullPointerException()
                    }
                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            } else {
                // Runs when list is empty. The capacity is size - 1, so productDetailsParamsList
                // must hold at least one entry. An empty list gives capacity -1, and ArrayList
                // throws IllegalArgumentException.
                val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                val skuDetailsTokens = ArrayList<String>()
                val offerTokens = ArrayList<String>()
                val serializedDocIds = ArrayList<String>()
                var index = 0
                // Every product adds an offer token, but f and g are added only when non-empty.
                // Products after the first also go into the additional lists. With 3 products you
                // get 3 offer tokens, 2 additionalSkus and 2 additionalSkuTypes.
                while (index < productDetailsParamsList.size) {
                    val itemParams = productDetailsParamsList[index] as y3.g_2
                    val itemDetails = itemParams.a
                    if (!itemDetails.f.isEmpty()) {
                        skuDetailsTokens.add(itemDetails.f)
                    }
                    offerTokens.add(itemParams.b)
                    val docId = itemDetails.g
                    if (!TextUtils.isEmpty(docId)) {
                        serializedDocIds.add(docId)
                    }
                    // Every product after the first goes into the additional lists
                    if (index > 0) {
                        additionalSkus.add((productDetailsParamsList[index] as y3.g_2).a.c)
                        additionalSkuTypes.add((productDetailsParamsList[index] as y3.g_2).a.d)
                    }
                    index++
                }
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                if (!skuDetailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (!serializedDocIds.isEmpty()) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                }
                if (!additionalSkus.isEmpty()) {
                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            }
            // Only the ProductDetails branch sets this key, and sending it needs m.
            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                val result = y3.y_2.n
                billingClient.f.D(e_2.H0(21, 2, result))
                billingClient.g(
                    result
                )
                return
            }
            val firstDetails = firstParams.a
            // optString returns an empty string when "packageName" is absent, so the key is simply
            // not sent.
            val hasPackageName = !TextUtils.isEmpty(firstDetails.b.optString("packageName"))
            if (hasPackageName) {
                bundle.putString("skuPackageName", firstDetails.b.optString("packageName"))
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("accountName", null)
            }
            val intent = activity.intent
            if (intent == null) {
                zzb.zzj("BillingClient", "Activity's intent is null.")
            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                val stringExtra = intent.getStringExtra("PROXY_PACKAGE")
                bundle.putString("proxyPackage", stringExtra)
                try {
                    bundle.putString(
                        "proxyPackageVersion",
                        billingClient.e.packageManager.getPackageInfo(
                            stringExtra!!, 0
                        ).versionName
                    )
                } catch (ex: PackageManager.NameNotFoundException) {
                    bundle.putString("proxyPackageVersion", "package not found")
                }
            }
            // The first matching condition wins: 17 for ProductDetails support with products, 15
            // for n with a package name, 9 for l, and 6 otherwise.
            val requestType = if (billingClient.p && !productDetailsParamsList.isEmpty()) 17 else if (billingClient.n && hasPackageName) 15 else if (billingClient.l) 9 else 6
            future = billingClient.j(y3.f0_2(billingClient, requestType, productId, productType, params, bundle), 5000L, null, billingClient.c)
        } else {
            future = billingClient.j(y3.e0_2(billingClient, productId, productType, 2), 5000L, null, billingClient.c)
        }
        try {
            // This wait uses the same 5000 ms limit given to the task. A null future fails on !!
            // and lands in the generic Exception branch with code 5.
            val bundle2 = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val zzb3 = zzb.zzb(bundle2, "BillingClient")
            val zzf = zzb.zzf(bundle2, "BillingClient")
            // A non-zero response code stops the flow. The result is rebuilt from that code and
            // the debug message.
            if (zzb3 != 0) {
                zzb.zzj("BillingClient", "Unable to buy item, Error response code: $zzb3")
                val resultBuilder = y3.i_2.a()
                resultBuilder.a = zzb3
                resultBuilder.b = zzf
                val result = resultBuilder.c()
                billingClient.f.D(e_2.H0(3, 2, result))
                billingClient.g(result)
                return
            }
            val intent2 = Intent(
                activity,
                ProxyBillingActivity::class.java
            )
            // The PendingIntent from the response is passed to ProxyBillingActivity, which the
            // calling activity starts.
            intent2.putExtra("BUY_INTENT", bundle2!!.getParcelable<PendingIntent>("BUY_INTENT"))
            activity.startActivity(intent2)
        } catch (e2: TimeoutException) {
            zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e2)
            val result = y3.y_2.k
            billingClient.f.D(e_2.H0(4, 2, result))
            billingClient.g(result)
        } catch (e2: CancellationException) {
            zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e2)
            val result = y3.y_2.k
            billingClient.f.D(e_2.H0(4, 2, result))
            billingClient.g(result)
        } catch (e2: Exception) {
            zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e2)
            val result = y3.y_2.j
            billingClient.f.D(e_2.H0(5, 2, result))
            billingClient.g(result)
        }
    }


    override fun onPurchasesUpdated(billingResult: y3.i_2, list: List<Purchase>?) {
        // Only code 0 with a non-empty list is processed. Code 1 is only logged, and all other
        // codes are ignored. The state receives the whole purchase list, not a single token.
        if (billingResult.a == 0 && !list.isNullOrEmpty()) {
            _purchaseTokenState.value = list
            // Acknowledge every purchase that has not been acknowledged yet
            for (purchase in list) {
                // optBoolean defaults to true here. A purchase whose JSON lacks "acknowledged" is
                // treated as acknowledged and skipped.
                if (purchase != null && !purchase.c.optBoolean("acknowledged", true)) {
                    val ackBuilder = y3.a_2()
                    val purchaseToken = purchase.b()
                    ackBuilder.a = purchaseToken
                    if (purchaseToken == null) {
                        // Throwing here also abandons acknowledgement of every later purchase in
                        // the list.
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val acknowledgePurchaseParams = g1.t_2()
                    acknowledgePurchaseParams.b = purchaseToken
                    val listener = k2.h_2(purchase, this, purchase, 12)
                    // Each failure hands its result to the listener and moves on, so one purchase
                    // failing does not block the rest.
                    if (!billingClient.e()) {
                        val result = y3.y_2.j
                        billingClient.f.D(e_2.H0(2, 3, result))
                        listener.a(result)
                        continue
                    }
                    if (TextUtils.isEmpty(acknowledgePurchaseParams.b)) {
                        zzb.zzj("BillingClient", "Please provide a valid purchase token.")
                        val result = y3.y_2.g
                        billingClient.f.D(e_2.H0(26, 3, result))
                        listener.a(result)
                        continue
                    }
                    if (!billingClient.l) {
                        val result = y3.y_2.b
                        billingClient.f.D(e_2.H0(27, 3, result))
                        listener.a(result)
                        continue
                    }
                    // The acknowledge task gets 30000 ms. A null return means it was not
                    // scheduled, and h() supplies the result to report.
                    if (billingClient.j(
                            y3.e0_2(billingClient, acknowledgePurchaseParams, listener, 1),
                            30000L,
                            o.k_2(billingClient, listener, 10),
                            billingClient.f()
                        ) == null
                    ) {
                        val result = billingClient.h()
                        billingClient.f.D(e_2.H0(25, 3, result))
                        listener.a(result)
                    }
                }
            }
        } else if (billingResult.a == 1) {
            Log.e("BillingClient", "User has cancelled")
        }
    }

    companion object {
        @JvmField
        val SUBSCRIPTION_IDS: List<String> = listOf("annual_sub", "monthly_sub")
    }
}
