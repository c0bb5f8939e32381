/*
 * Lets the user pick the app language, both as a first-run step and when opened from settings with
 * the isFromSettings extra. onCreate builds the views and decides the path. On first run it seeds
 * the stored language from the device locale, falling back to English. A row tap sets
 * selectedLanguage, and Save passes it to navigateToHome, which writes it to AppPrefs, clears ad
 * state and restarts MainActivity or opens SubscriptionActivity. Back runs through onBackPressed,
 * which may show a splash interstitial, then through navigateAway. From settings a native ad is
 * loaded into a frame; on first run a native ad already held by the repository is filled in.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.e_2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.util.BrowserHost
import app.download.DownloadViewModel
import app.download2.AppPrefs
import app.download2.LanguageOption
import app.download4.AppUtils
import app.download4.EmptyHierarchyListener
import app.download4.hide
import app.download4.showMessage
import app.ads.AdPlacement
import app.ads.AdManager
import app.ads.isNetworkAvailable
import app.database.schema.WorkerBinding
import app.ui.adapters.LanguageAdapter
import app.network.exchange.AdErrorFactory
import databinding.AdmobNativeBinding as NativeAdBinding
import app.flow2.LanguageSettingsAction
import availability.AdAvailability
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class LanguageSettingsActivity : BrowserHost() {
    var binding: WorkerBinding? = null
    var adapter: LanguageAdapter? = null
    /**
     * Stays null until a row is tapped; Save ignores taps while it is null, and navigateToHome
     * writes prefs from it only when it is set.
     */
    var selectedLanguage: LanguageOption? = null
    /**
     * Read from prefs in onCreate; it is one of the conditions for showing the splash interstitial
     * on back.
     */
    private var shouldShowSplashInterstitial = false
    private val prefs by lazy { AppPrefs(this) }
    /**
     * Once the loop sets this to true it stops reassigning it, so it ends true if any listed code
     * matches the device language.
     */
    private var languageExists: Boolean = false
    var isFromSettings: Boolean = false
    val viewModel: DownloadViewModel by viewModel()

    companion object {
        @JvmStatic
        fun getLocale(context: Context): Locale? {
            // From API 24 (N) the first entry of the configuration's locale list is used; older
            // versions read the single configuration locale.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) (
                context.getResources()
                    .getConfiguration().getLocales().get(0)
            ) else context.getResources().getConfiguration().locale
        }

        const val DEFAULT_FLAG: Int = 0


    }

    /**
     * The interstitial needs all four checks to pass: ads available, not premium, the stored flag
     * and canShowSplash. Dismissal and failure both continue to navigateAway, so leaving the
     * screen still happens when the ad does not show.
     */
    override fun onBackPressed() {
        val placement = AdPlacement.SplashLanguageInterstitial
        if (AdAvailability.isAvailable(this) and
            !AppUtils.isPremiumUser(this) and
            shouldShowSplashInterstitial
        ) {
            if (AdManager.canShowSplash(placement)) {
                AdManager.showSplashAd(
                    activity = this,
                    adConfigManager = placement,
                    onImpression = null,
                    onDismissed = { navigateAway() },
                    onClosed = null,
                    onShown = null,
                    onFailed = { navigateAway() }
                )
                // Without this return, the navigateAway call below would also run while the ad is
                // on screen, and the screen would navigate twice.
                return
            }
        }
        navigateAway()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and only becomes the content view after the
        // binding is built.
        val root = layoutInflater.inflate(R.layout.fragment_language_settings, null, false)

        // Every listed view is required; a missing one is reported by its resource name
        fun findRequiredView(id: Int, parent: View): View =
            e_2.v(id, parent) ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

        val btnBack = findRequiredView(R.id.btnBack, root) as ImageView
        val btnSave = findRequiredView(R.id.btnSave, root) as ImageView
        val frameLayout8 = findRequiredView(R.id.frameLayout8, root) as CardView
        val adLayout = findRequiredView(R.id.includedLayoutAdmobNative, root)
        // The ad asset views are looked up inside the included ad layout, not the screen root, so
        // IDs that appear in both places resolve to the ad's copy.
        val adAppIcon = findRequiredView(R.id.ad_app_icon, adLayout) as ImageView
        val adBody = findRequiredView(R.id.ad_body, adLayout) as TextView
        val adCallToAction = findRequiredView(R.id.ad_call_to_action, adLayout) as TextView
        val adHeadline = findRequiredView(R.id.ad_headline, adLayout) as TextView
        val adIconPlaceholder = findRequiredView(R.id.adIconPlaceholder, adLayout) as ImageView
        val adBackground = findRequiredView(R.id.background, adLayout) as ConstraintLayout
        val adContent = findRequiredView(R.id.content, adLayout) as ConstraintLayout
        val adIconCard = findRequiredView(R.id.ic_cv, adLayout) as CardView
        val adMediaView = findRequiredView(R.id.media_view, adLayout) as MediaView
        val adMediaViewContainer = findRequiredView(R.id.media_view_container, adLayout) as FrameLayout
        val adMiddle = findRequiredView(R.id.middle, adLayout) as ConstraintLayout
        // The included layout's root view must be a NativeAdView, or this cast throws before the
        // screen is shown.
        val nativeAdView = adLayout as NativeAdView
        val adSecondary = findRequiredView(R.id.secondary, adLayout) as TextView
        val nativeAdBinding = NativeAdBinding(nativeAdView, adMediaViewContainer, nativeAdView)
        val languageList = findRequiredView(R.id.languageList, root) as RecyclerView
        val settingAd = findRequiredView(R.id.settingAd, root) as FrameLayout
        val textView109 = findRequiredView(R.id.textView109, root) as TextView
        val view7 = findRequiredView(R.id.view7, root)

        // The instance is also stored in the field, so listeners and later methods read it through
        // this.binding.
        val binding = WorkerBinding(
            root as ConstraintLayout, btnBack, btnSave, frameLayout8, nativeAdBinding,
            languageList, settingAd, textView109, view7, 6
        ).also { this.binding = it }
        setContentView(binding.rootLayout)
        shouldShowSplashInterstitial = prefs.getBoolean("ShouldShowSplashLangInterstitial")
        // The screen is marked as displayed on open, before any choice is saved.
        AppPrefs(this).putBoolean2("LanguageDisplayed", true)
        AdErrorFactory.logScreenEvent("LanguageScreen","Opened")

        // Handle navigation source
        isFromSettings = intent.getBooleanExtra("isFromSettings", false)

        // Show ad if available
        if (isFromSettings) {
            val adPlacement = AdPlacement.LANGUAGE_SETTING_NATIVE_AD

            // A missing remote config counts as "show" here. populateNativeAd is stricter: it
            // needs a config with isAdShow set.
            val config = adPlacement.adConfig.fetchAdConfigFromRemote("LANGUAGE_SETTING_NATIVE_AD")
            if ((config == null || config.isAdShow) &&
                AdAvailability.isAvailable(this) && !AppUtils.isPremiumUser(this)
            ) {
                // On load failure the target frame is hidden, so no empty ad slot stays on the
                // settings screen.
                AdManager.loadNativeAd(
                    this,
                    adPlacement,
                    this.binding?.name as FrameLayout?,
                    onFailed = { (this.binding?.name as View?)?.hide() }
                )
            }
        }

        // Check if language exists; from settings the stored choice stays as it is.
        if (!isFromSettings) try {

            // Gives the code, e.g. "fr", and the language name in the default locale's wording;
            // getLocale is called once for each value.
            val languageCode: String? = getLocale(this)?.language
            val languageName: String? = getLocale(this)?.displayLanguage

            for (list in e_2.E() as ArrayList<LanguageOption>) {

                if (!languageExists) {
                    // Codes are lowercased and trimmed on both sides before comparing, so a listed
                    // "EN " matches a device code "en".
                    languageExists = list.languageCode.lowercase().trim()
                        .toString() == languageCode?.lowercase()?.trim().toString()

                    Log.d("setDataCheckSelectedLanguage", "languageExist: $languageExists");

                }
            }

            // On a match, three keys get the device language. For example, a device in French
            // stores "fr" under both code keys and its display name under SelectedLanguageName.
            if (languageExists) {
                AppPrefs(this).putString2("SelectedLanguageName", languageName)
                AppPrefs(this).putString2("Locale.Helper.Selected.Language", languageCode)
                AppPrefs(this).putString2("selectedLanguage", languageCode)
                Log.d(
                    "TAG",
                    "setDataCheckSelectedLanguage: Exist : $languageCode",
                );
            } else {
                // When no listed code matches, all three keys are set to English ("en").
                AppPrefs(this).putString2("SelectedLanguageName", "English")
                AppPrefs(this).putString2("Locale.Helper.Selected.Language", "en")
                AppPrefs(this).putString2("selectedLanguage", "en")
                Log.d("TAG", "setDataCheckSelectedLanguage: NotExist : en");
            }
        } catch (e: Exception) {

        }


        // Setup RecyclerView
        binding.apply {
            // The click callback uses the adapter position as an index into this list, so the
            // adapter's rows must be in the same order.
            val languages = e_2.E() as ArrayList<LanguageOption>
            languageList.layoutManager = LinearLayoutManager(this@LanguageSettingsActivity)
            adapter = LanguageAdapter { position ->
                val language = languages[position]
                // The row is highlighted by code; selectedLanguage then keeps the full option for
                // Save to use.
                adapter?.selectLanguage(language.languageCode)
                selectedLanguage = language
            }.also {
                languageList.adapter = it
            }
            // The initial highlight comes from the "selectedLanguage" key, default "en". On first
            // run that key was just written above; from settings it keeps its stored value.
            adapter?.selectLanguage(AppPrefs(this@LanguageSettingsActivity).getString("selectedLanguage","en")!!)
            // Brings the highlighted row into view; this relies on selectLanguage having set
            // selectedPosition first.
            languageList.scrollToPosition(adapter?.selectedPosition!!)

            if (this@LanguageSettingsActivity.binding != null) {
                // Whenever the repository's navigation LiveData emits true while this activity is
                // active, a LanguageSettingsAction built with this activity and 0 is invoked.
                viewModel.repository.navigationLiveData.observe(this@LanguageSettingsActivity, Observer {
                        navigationItem-> if (navigationItem == true) LanguageSettingsAction(this@LanguageSettingsActivity, 0)()
                })
            }

            // Setup back button
            btnBack.setOnClickListener { onBackPressed() }
            // Save (views/Fragments' copy): nothing happens until a row is tapped; then the choice
            // is stored and the app goes home.
            btnSave.setOnClickListener {
                if (selectedLanguage != null) {
                    AdErrorFactory.logScreenEvent("LanguageScreen", "Saved")
                    navigateToHome()
                }
            }

            // Handle ad frame visibility
            (this@LanguageSettingsActivity.binding?.taskExecutor as View?)?.visibility = View.GONE
            // Uses a native ad already held by the repository, if there is one; populateNativeAd
            // decides whether it is shown.
            viewModel.repository.nativeAd?.let { nativeAd ->
                populateNativeAd(
                    nativeAd,
                    (this@LanguageSettingsActivity.binding?.workerFactory as NativeAdBinding?)?.nativeAdView
                )
            }

        }
    }
    /**
     * Shared exit for back and for a dismissed or failed interstitial. It clears the same ad state
     * as navigateToHome before leaving.
     */
    fun navigateAway() {
        // Cleanup ads
        viewModel.repository.nativeAd = null
        AdManager.destroyInterstitial(AdPlacement.SplashLanguageInterstitial)
        val placement = AdPlacement.LANGUAGE_SETTING_NATIVE_AD
        if (AdManager.isAdShowing(placement)) {
            AdManager.releaseAd(placement)
        }
       if(isFromSettings){
           // Calls the superclass directly so this class's own onBackPressed, and its interstitial
           // check, is not entered again.
           super.onBackPressed()
       }else{
        // navigateToHome starts home (or the subscription screen) and finishes this one.
        navigateToHome()
        return

        val iapConfig = AdPlacement.IAP_EXPERIMENT.adConfig.fetchAdConfigFromRemote("IAP_EXPERIMENT")
            if (iapConfig != null) {
                if (iapConfig.iapFirstSession && !AppUtils.isPremiumUser(this) && isNetworkAvailable()) {
                    val intent = Intent(this, SubscriptionActivity::class.java)
                    intent.putExtra("ad_on_skip", false)
                    startActivity(intent)
                    finish()
                    return
                }
            }

        AppPrefs(this).putBoolean2("LanguageDisplayed", true)
        try {
            viewModel.repository.nativeAd = null;
        } catch (ignored: java.lang.Exception) {
        }
        AdErrorFactory.logScreenEvent("LanguageScreen","Backpress")
        AppPrefs(this).putString2("SelectedLanguageName","English")
        AppPrefs(this).putString2("Locale.Helper.Selected.Language", "en")
        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
       }
    }


    /**
     * Applies the choice and leaves the screen. From settings it always restarts MainActivity; on
     * first run SubscriptionActivity may be opened instead.
     */
    fun navigateToHome() {

        // Only the name and the "Locale.Helper.Selected.Language" key are written here. The
        // "selectedLanguage" key keeps its earlier value.
        selectedLanguage?.let {
            AppPrefs(this).putString2("SelectedLanguageName",it.languageName)
            AppPrefs(this).putString2("Locale.Helper.Selected.Language", it.languageCode)
        }
        // Clears the repository's held native ad and destroys the splash interstitial, so neither
        // is reused after this screen.
        viewModel.repository.nativeAd = null;
        AdManager.destroyInterstitial(AdPlacement.SplashLanguageInterstitial)
        val nativePlacement = AdPlacement.LANGUAGE_SETTING_NATIVE_AD
        if(AdManager.isAdShowing(nativePlacement)){
            AdManager.releaseAd(nativePlacement)
        }
        if(isFromSettings){
            // The repository flag is set before MainActivity is restarted from the settings path.
            viewModel.repository.skipNextAd = true
            val home = Intent(this, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task, so back from home does not return
            // to this screen.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(home)
            finish()
        } else{
            val iapConfig = AdPlacement.IAP_EXPERIMENT.adConfig.fetchAdConfigFromRemote("IAP_EXPERIMENT")
            // A missing IAP config skips the subscription check and goes straight home.
            if (iapConfig != null) {
                // The subscription screen is chosen only when the config's iapFirstSession is set
                // and the user is not premium. It opens with ad_on_skip set to false.
                if (iapConfig.iapFirstSession && !AppUtils.isPremiumUser(this)) {
                    val intent = Intent(this, SubscriptionActivity::class.java)
                    intent.putExtra("ad_on_skip", false)
                    startActivity(intent)
                    finish()
                    return
                }
            }
            val home = Intent(this, MainActivity::class.java)
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(home)
            finish()
        }

    }


    /**
     * Fills the included native ad layout on the first-run path. Any exception during filling is
     * caught, and the ad is then left unshown.
     */
    fun populateNativeAd(nativeAd: NativeAd?, nativeAdView: NativeAdView?) {
        // From settings the ad comes from loadNativeAd instead, so this container is hidden and
        // nothing is filled.
        if(isFromSettings){
            (binding?.taskExecutor as View?)?.hide()
            return
        }

        val adPlacement = AdPlacement.LANGUAGE_SPLASH_NATIVE_AD
        val config = adPlacement.adConfig.fetchAdConfigFromRemote("LANGUAGE_SPLASH_NATIVE_AD")
        val adsEnabled = AdAvailability.isAvailable(this) and !AppUtils.isPremiumUser(this)

        // Needs a present config with isAdShow, plus ad availability and no premium. Otherwise the
        // container is hidden in the else branch.
        if (config?.isAdShow == true && adsEnabled) {
            if (nativeAdView != null && nativeAd != null) {
                try {
                    this.showMessage("LANGUAGE_NATIVE_AD show");
                    // Each asset view is registered with the NativeAdView so the ads SDK can
                    // attribute impressions and clicks to it.
                    val adView = (binding?.workerFactory as NativeAdBinding?)?.root!!
                     nativeAdView.mediaView =
                        adView.findViewById<MediaView>(R.id.media_view)
                     nativeAdView.headlineView =
                        adView.findViewById<View>(R.id.ad_headline)
                     nativeAdView.callToActionView =
                        adView.findViewById<View>(R.id.ad_call_to_action)
                     nativeAdView.iconView =
                        adView.findViewById<View>(R.id.ad_app_icon)
                     nativeAdView.bodyView =
                        adView.findViewById<View>(R.id.ad_body)
                    nativeAdView.mediaView?.setOnHierarchyChangeListener(
                        EmptyHierarchyListener()
                    )

                    (nativeAdView.headlineView as TextView).setText(nativeAd.headline)
                    (nativeAdView.bodyView as TextView).setText(nativeAd.body)
                    (nativeAdView.headlineView as TextView).isSelected = true
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when an ad has no call to action.
                    if (nativeAd.callToAction == null) {
                        nativeAdView.callToActionView?.setVisibility(View.INVISIBLE)
                    } else {
                        nativeAdView.callToActionView?.setVisibility(View.VISIBLE)
                        (nativeAdView.callToActionView as TextView).setText(nativeAd.callToAction)
                    }

                    // With no icon the icon view is made invisible and keeps its space; otherwise
                    // the ad's drawable is shown.
                    if (nativeAd.icon == null) {
                        nativeAdView.iconView?.setVisibility(View.INVISIBLE)
                    } else {
                        (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.getDrawable())
                        nativeAdView.iconView?.setVisibility(View.VISIBLE)
                    }


                    (binding?.name as? FrameLayout)?.let { frame ->
                        frame.hide()
                    }
                    (binding?.taskExecutor as View?)?.visibility = View.VISIBLE
                    // The Google Mobile Ads SDK expects asset views to be assigned before
                    // setNativeAd, so this call comes after all of them.
                    nativeAdView.setNativeAd(nativeAd)
                    nativeAdView.setVisibility(View.VISIBLE)
                } catch (_: Exception) {
                }
            }
        } else {
            (binding?.taskExecutor as View?)?.hide()
        }
    }

    /**
     * Releases the settings native ad if it is still showing, which also covers exits that skip
     * navigateAway and navigateToHome.
     */
    override fun onDestroy() {
        super.onDestroy()
        val nativePlacement = AdPlacement.LANGUAGE_SETTING_NATIVE_AD
        if(AdManager.isAdShowing(nativePlacement)){
            AdManager.releaseAd(nativePlacement)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
