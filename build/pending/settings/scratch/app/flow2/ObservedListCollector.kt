package app.flow2

import android.util.Log
import app.binding.SubscriptionBinding
import com.android.billingclient.api.ProductDetails
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// TYPE: COLLECTOR
class ObservedListCollector(private val kind: Int, private val source: Any?, private val target: Any?) : FlowCollector<Any?> {

    /**
     * kind picks the branch and fixes what source and target must be. 0 needs a CoroutineScope and
     * a SplashActivity. 1 needs a SubscriptionActivity and a SubscriptionBinding. 2 needs a
     * CoroutineScope and a SubscriptionActivity. Any other kind needs a downstream collector and a
     * suspend function. A wrong pairing throws ClassCastException.
     */
    override suspend fun emit(value: Any?) { when (kind) {
        0 -> {
            suspend fun handleList(list: List<*>?) {
    // A null list is ignored, but an empty list still launches the check.
    if (list != null) {
        Log.d("TAG", "bindObserversCheckSize: first $list")
        (source as CoroutineScope).launch(Dispatchers.IO) {
            // This runs on Dispatchers.IO in the given scope, so emit returns without waiting for
            // the check.
            /* scratch: splash kind cut */
        }
    }
}
    handleList(value as List<*>?)
        }
        1 -> {
            val map = value as Map<*, *>
            Log.d("TAG", "bindObserversCalledNowCheckData: $map")
            println("SubLogs, products: " + map.size)
            println("SubLogs, AllCurrenyAvailabe : $map")
            // Any exception here, including a failed cast, is swallowed. Rows after the failing
            // point are then left as they were.
            try {
                val m = source as SubscriptionActivity
                m.onProductsLoaded()
                // A missing key or null value leaves that row untouched.
                val keyValue = map["remove_ad"] as ProductDetails?
                if (keyValue != null) {
                    run {
                        val binding = target as SubscriptionBinding
                        binding.lifetimeTitle.text = m.getString(R.string.life_time_subs)
            m.lifetimeProduct = keyValue
            m.selectedProduct = keyValue
            val priceText = if (m.freeTrialPeriod(keyValue).length == 0) {
                val offer = keyValue.oneTimePurchaseOfferDetails
                offer?.formattedPrice + "/" + m.getString(R.string.life_time)
            } else {
                val offer = keyValue.oneTimePurchaseOfferDetails
                offer?.formattedPrice + " " + m.getString(R.string.free) + " " + m.getString(R.string.then) + " " + SubscriptionActivity.formatPrice(keyValue) + "/" + m.getString(R.string.life_time)
            }
            binding.lifetimePrice.text = priceText
            Log.d("BillingClient", "premiumOpsCheckValueOneTimePurchase: $keyValue")
                    }
                }
                val annualDetails = map["annual_sub"] as ProductDetails?
                if (annualDetails != null) {
                    run {
                        val binding = target as SubscriptionBinding
                        binding.otherPlanTitle.text = m.getString(R.string.annual_subs)
            m.annualProduct = annualDetails
            // selectedProduct is set by lifetime, then by annual, so annual wins when both exist.
            // Monthly never sets it.
            m.selectedProduct = annualDetails
            if (m.freeTrialPeriod(annualDetails).length == 0) {
                binding.otherPlanPrice.text = SubscriptionActivity.formatPrice(annualDetails)
            } else {
                binding.otherPlanPrice.text = m.freeTrialPeriod(annualDetails) + " " + m.getString(R.string.free) + " " + m.getString(R.string.then) + " " + SubscriptionActivity.formatPrice(annualDetails) + "/" + m.getString(R.string.year)
                Log.d("BillingClient", "premiumOpsCheckValueYEARLY_SUB: $annualDetails")
            }
                    }
                }
                val monthlyDetails = map["monthly_sub"] as ProductDetails?
                if (monthlyDetails != null) {
                    run {
                        val binding = target as SubscriptionBinding
                        binding.monthlyTitle.text = m.getString(R.string.monthlysubs)
            m.monthlyProduct = monthlyDetails
            val priceText = if (m.freeTrialPeriod(monthlyDetails).length == 0) {
                SubscriptionActivity.formatPrice(monthlyDetails)
            } else {
                m.freeTrialPeriod(monthlyDetails) + " " + m.getString(R.string.free) + " " + m.getString(R.string.then) + " " + SubscriptionActivity.formatPrice(monthlyDetails) + "/" + m.getString(R.string.month)
            }
            binding.monthlyPrice.text = priceText
                    }
                }
            } catch (e: Exception) {
            }
        }
        2 -> {
            suspend fun handleList(list: List<*>?) {
    // Same null rule as kind 0, but the status check gets the SubscriptionActivity.
    if (list != null) {
        Log.d("TAG", "bindObserversCheckSize: first " + list.size)
        (source as CoroutineScope).launch(Dispatchers.IO) {
            subscriptionStatus(list, target as SubscriptionActivity)
        }
    }
}
    handleList(value as List<*>?)
        }
        else -> {
            // The function runs on the value before it is forwarded. If the function throws,
            // nothing is emitted downstream.
            val downstream = source as FlowCollector<Any?>
            val function = target as suspend (Any?) -> Any?
            function(value)
            downstream.emit(value)
        }
    } }
}
