package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.SubscriptionBinding
import app.download.BillingViewModel
import app.download.DownloadViewModel2
import app.download2.AppPrefs
import app.download4.logDebug
import app.flow2.SubscriptionClickListener
import app.flow2.SubscriptionCollectCoroutine
import app.flow2.SubscriptionResultHandler
import app.flow2.flowCollect
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The premium screen. The store's products fill the plan cards (ObservedListCollector 1); the
 * cards pick the plan and Continue starts the purchase (SubscriptionClickListener); the purchases
 * the store reports set "isSubscribed" (ObservedListCollector 2) and Restore asks for one-time
 * purchases (SubscriptionResultHandler 0). Opened from the header ("isFromMainScreen"), the splash
 * and the language screen.
 */
class SubscriptionActivity : AppCompatActivity() {

    @JvmField
    val viewModel: Lazy<DownloadViewModel2> = viewModel()

    private val billingVm: BillingViewModel by viewModels()

    val prefsLazy: Lazy<AppPrefs> = lazy { AppPrefs(this) }

    val prefs: AppPrefs
        get() = prefsLazy.value

    var binding: SubscriptionBinding? = null

    var selectedProduct: ProductDetails? = null
    var lifetimeProduct: ProductDetails? = null
    var annualProduct: ProductDetails? = null
    var monthlyProduct: ProductDetails? = null

    private var isFromMainScreen = false

    fun billingViewModel(): BillingViewModel = billingVm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SubscriptionBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        isFromMainScreen = intent.getBooleanExtra("isFromMainScreen", false)

        binding.privacyButton.setOnClickListener(SubscriptionClickListener(this, 0))
        binding.termsButton.setOnClickListener(SubscriptionClickListener(this, 1))
        binding.infoButton.setOnClickListener(SubscriptionClickListener(this, 2))
        binding.closeButton.setOnClickListener(SubscriptionClickListener(this, 3))
        binding.monthlyCard.setOnClickListener(SubscriptionClickListener(this, 4))
        binding.restoreButton.setOnClickListener(SubscriptionClickListener(this, 5))
        binding.lifetimeCard.setOnClickListener(SubscriptionClickListener(this, 6))
        binding.continueButton.setOnClickListener(SubscriptionClickListener(this, 7))

        lifecycleScope.launch { SubscriptionCollectCoroutine(this@SubscriptionActivity, binding)() }
        lifecycleScope.launch { flowCollect(this, this@SubscriptionActivity) }
    }

    /** The store answered with its products: the plans replace the progress. */
    fun onProductsLoaded() {
        binding?.progress?.visibility = View.GONE
    }

    /** The free-trial period (ISO 8601, e.g. "P3D") of the product's first offer, "" without one. */
    fun freeTrialPeriod(details: ProductDetails): String {
        val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        return phases?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod ?: ""
    }

    fun updatePlan() {
        logDebug("MonetizationPlanTag", "plan: ${selectedProduct?.productId}")
    }

    fun restorePurchases() {
        billingVm.billingClient.queryOneTimePurchases(SubscriptionResultHandler(this, 0))
    }

    /** From the header the screen just closes; elsewhere the app goes on to the main screen. */
    fun closeScreen() {
        if (isFromMainScreen) {
            finish()
        } else {
            SubscriptionResultHandler(this, 1).invoke(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        closeScreen()
    }

    companion object {
        /** The main screen that opened this one (set by its premium button). */
        var mainActivity: MainActivity? = null

        /** The price the product renews at (a subscription's last phase) or costs once. */
        fun formatPrice(details: ProductDetails): String {
            val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            return phases?.lastOrNull()?.formattedPrice
                ?: details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        }
    }
}
