/*
 * Updates the splash layout based on the FirstTimeDisplayedNew preference. Both branches call
 * setupRemoteConfig. If the policy was accepted, the top layout is hidden and the empty frame
 * shown. Otherwise the top layout is shown with a clickable policy link rendered from HTML, and
 * the header frame is hidden. It returns early when the binding is null, and any exception is
 * swallowed.
 */
package app.flow2

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.download2.AppPrefs
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class SplashUpdater(
    val activity: SplashActivity,
    val showButton: Boolean
) : (Activity) -> Unit {

    val forceUpdate: Boolean = true

    override fun invoke(it: Activity) {
        Log.d("TAG", "updateSplashUICallCheck: ")
        val binding = activity.binding ?: return

        try {
            val policyAccepted = AppPrefs(activity).prefs!!.getBoolean("FirstTimeDisplayedNew", false)
            // forceUpdate is always true here, so the checks below depend only on showButton.
            val showForceUIFlag = forceUpdate
            val showGetStartedFlag = showButton

            if (policyAccepted) {
                activity.setupRemoteConfig()
                binding.topLayout.visibility = View.INVISIBLE
                binding.emptyFrame.visibility = View.VISIBLE
                if (showForceUIFlag && showGetStartedFlag) {
                    activity.binding?.headerFrame?.visibility = View.GONE
                }
            } else {
                // Policy link rendered from HTML
                val policyLink = activity.resources.getString(R.string.agree_policy_link)
                val tv = binding.titleText
                // The flags form of Html.fromHtml exists from API 24 on, and older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv.text = Html.fromHtml(policyLink, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    tv.text = Html.fromHtml(policyLink)
                }
                // Without LinkMovementMethod the links in the rendered text would appear but
                // ignore taps.
                tv.movementMethod = LinkMovementMethod.getInstance()
                binding.topLayout.visibility = View.VISIBLE
                activity.binding?.emptyFrame?.visibility = View.INVISIBLE
                activity.setupRemoteConfig()
                binding.headerFrame.visibility = View.GONE
                Log.d("TAG", "updateSplashUI: ${activity.consentInformation?.canRequestAds()}")

                // This block sets the get-started text on the toolbar button, which is cast as
                // nullable, so a missing view is skipped.
                if (showForceUIFlag) {
                    val getStartedBtn = activity.binding?.toolbarView as AppCompatButton?
                    getStartedBtn?.text = activity.getString(R.string.txt_get_started)
                    if (showForceUIFlag && showGetStartedFlag) {
                        activity.binding?.headerFrame?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
