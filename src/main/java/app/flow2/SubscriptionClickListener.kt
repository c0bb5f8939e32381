/*
 * Handles clicks on the subscription screen, and the position given at construction picks the
 * action. 0 and 1 open the privacy policy and terms links, 2 shows a premium dialog, 3 closes the
 * screen, and 5 restores purchases. 4 and 6 highlight the monthly or lifetime plan and store it in
 * activity.selectedProduct. Any other position starts a purchase of that stored product. Plan
 * selection and purchase share only activity.selectedProduct, so the continue action does nothing
 * until a product has been set.
 */
package app.flow2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat as ColorUtil
import androidx.core.content.ContextCompat as DrawableUtil
import app.dialogs.PremiumDialog
import app.download.BillingViewModel
import app.download4.AppUtils
import app.download4.logDebug
import app.network.exchange.AdErrorFactory
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity

class SubscriptionClickListener(
    val activity: SubscriptionActivity,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                // v!! throws if the view is null. Positions 0, 1, 2 and the default case need a
                // non-null view, while positions 3 to 6 never touch it.
                AppUtils.disableViewTemporarily(v!!)
                AppUtils.openPrivacyPolicy(activity)
            }

            1 -> {
                // Terms of Use
                AppUtils.disableViewTemporarily(v!!)
                val url = activity.getString(R.string.link_termsofuse)
                // If no app can handle ACTION_VIEW, startActivity throws, and the URL is passed to
                // AppUtils.shareText instead of being dropped.
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.setData(Uri.parse(url))
                    activity.startActivity(i)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    AppUtils.shareText(activity, url)
                }
            }

            2 -> {
                AppUtils.disableViewTemporarily(v!!)
                PremiumDialog(activity).show()
            }

            3 -> {
                // Close Screen
                AdErrorFactory.logEvent("PremiumScreen", "btnClose")
                activity.closeScreen()
            }

            4 -> {
                // Monthly selection
                val binding = activity.binding ?: return

                // All three cards, check icons and text colours are set, not only the chosen ones,
                // so any earlier highlight is cleared. A null binding returns before any of this
                // runs.
                binding.monthlyCard.background = DrawableUtil.getDrawable(activity, R.drawable.premium_color_bg)
                binding.otherPlanCard.background = DrawableUtil.getDrawable(activity, R.drawable.isomorphic_bg)
                binding.lifetimeCard.background = DrawableUtil.getDrawable(activity, R.drawable.isomorphic_bg)

                binding.monthlyCheck.setImageResource(R.drawable.ic_check_icon_subs)
                binding.otherPlanCheck.setImageResource(R.drawable.uncheck_icon_premium)
                binding.lifetimeCheck.setImageResource(R.drawable.uncheck_icon_premium)

                binding.monthlyTitle.setTextColor(ColorUtil.getColor(activity, R.color.white))
                binding.monthlyPrice.setTextColor(ColorUtil.getColor(activity, R.color.white))

                binding.otherPlanTitle.setTextColor(ColorUtil.getColor(activity, R.color.black))
                binding.otherPlanPrice.setTextColor(ColorUtil.getColor(activity, R.color.md_grey_200))

                binding.lifetimeTitle.setTextColor(ColorUtil.getColor(activity, R.color.black))
                binding.lifetimePrice.setTextColor(ColorUtil.getColor(activity, R.color.md_grey_200))

                activity.getString(R.string.subsMonthId)
                // updatePlan is called after the assignment, so it sees the new selection.
                activity.selectedProduct = activity.monthlyProduct
                activity.updatePlan()
            }

            5 -> {
                activity.restorePurchases()
            }

            6 -> {
                // Mirrors position 4 with the lifetime card highlighted. A null binding makes the
                // click a no-op.
                val binding = activity.binding ?: return
                binding.lifetimeCard.background = DrawableUtil.getDrawable(activity, R.drawable.premium_color_bg)
                binding.monthlyCard.background = DrawableUtil.getDrawable(activity, R.drawable.isomorphic_bg)
                binding.otherPlanCard.background = DrawableUtil.getDrawable(activity, R.drawable.isomorphic_bg)

                binding.monthlyCheck.setImageResource(R.drawable.uncheck_icon_premium)
                binding.otherPlanCheck.setImageResource(R.drawable.uncheck_icon_premium)
                binding.lifetimeCheck.setImageResource(R.drawable.ic_check_icon_subs)

                binding.monthlyTitle.setTextColor(ColorUtil.getColor(activity, R.color.black))
                binding.monthlyPrice.setTextColor(ColorUtil.getColor(activity, R.color.md_grey_200))
                binding.otherPlanTitle.setTextColor(ColorUtil.getColor(activity, R.color.black))
                binding.otherPlanPrice.setTextColor(ColorUtil.getColor(activity, R.color.md_grey_200))
                binding.lifetimeTitle.setTextColor(ColorUtil.getColor(activity, R.color.white))
                binding.lifetimePrice.setTextColor(ColorUtil.getColor(activity, R.color.white))

                activity.getString(R.string.productId)
                activity.selectedProduct = activity.lifetimeProduct
                activity.updatePlan()
            }

            else -> {
                // Continue Button
                AppUtils.disableViewTemporarily(v!!)
                // The product is read once here. If it is null, either branch below returns
                // without launching anything.
                val selectedProduct = activity.selectedProduct
                logDebug("MonetizationPlanTag", "lifeTimeBtn ContinueButton ${selectedProduct?.productType}")
                // Products of type inapp are launched with an empty offer token. Every other type
                // goes through the subscription path, which needs a token from the offer details.
                if (selectedProduct?.productType == "inapp") {
                    logDebug("MonetizationPlanTag", "lifeTimeBtn selected")
                    val productDetails = selectedProduct ?: return
                    logDebug("MonetizationPlanTag", "lifeTimeBtn productDetails:$productDetails")
                    activity.billingViewModel().billingClient.launchBilling(
                        activity, BillingViewModel.buildProductParams(productDetails, "", true).build()
                    )
                } else {
                    val productDetails = selectedProduct ?: return
                    val billingViewModel = activity.billingViewModel()
                    val tag = ""

                    // A null subscriptionOfferDetails leaves this list null, which keeps
                    // targetOfferToken null below.
                    val taggedProductOffers = productDetails.subscriptionOfferDetails?.filter {
                        it.offerTags.contains(tag.lowercase())
                    }

                    // Picks the offer token with the lowest priced phase, "" when none is cheaper
                    var targetOfferToken: String? = null
                    if (taggedProductOffers != null) {
                        targetOfferToken = ""
                        if (taggedProductOffers.isNotEmpty()) {
                            // Scans every pricing phase of every matching offer and keeps the
                            // token of the offer that owns the lowest phase price. Example: offer
                            // A has phases of 4990000 and 9990000 micros and offer B has a phase
                            // of 0. A first sets currentPrice to 4990000, then B's 0 is lower, so
                            // B's token wins. Because the test is a strict <, a tie keeps the
                            // earlier offer.
                            var currentPrice = Int.MAX_VALUE
                            taggedProductOffers.forEach {
                                it.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                                    if (pricingPhase.priceAmountMicros < currentPrice) {
                                        currentPrice = pricingPhase.priceAmountMicros.toInt()
                                        targetOfferToken = it.offerToken
                                    }
                                }
                            }
                        }
                    }

                    // Without subscription offers there is no offer token, so nothing is launched
                    val billingFlowParams = targetOfferToken?.let {
                        BillingViewModel.buildProductParams(productDetails, it, false)
                    }

                    if (billingFlowParams != null) {
                        billingViewModel.billingClient.launchBilling(activity, billingFlowParams.build())
                    }
                }
            }
        }
    }
}
