/*
 * Shows a language picker that starts on the device language when the language list supports it,
 * and falls back to English otherwise. onCreate inflates the layout and checks its views by hand,
 * then writes the starting choice into preferences. It then builds the list from that stored code
 * and shows a cached native ad if the shared view model holds one. The save button writes the
 * tapped language and restarts MainActivity in a new task. Back press writes English instead, and
 * both paths store their keys with synchronous commit calls.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Views.Fragments

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewLookup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Views.MainActivity
import databinding.ActivityLanguageSettingsBinding
import databinding.AdmobNativeBinding
import language.LanguageAdapter
import language.LanguageRepository
import models.Language
import observers.NativeAdObserver
import preferences.PreferencesProvider
import providers.ViewModelProviderHelper
import viewmodels.InstagramViewModel
import java.util.Locale

class LanguageSettingsActivity : AppCompatActivity() {
    /**
     * Set only once every required view in onCreate is found; the later null-safe accesses depend
     * on that.
     */
    var binding: ActivityLanguageSettingsBinding? = null
    /**
     * Null until the user taps a list row, so the save button does nothing when no row has been
     * tapped.
     */
    var selectedLanguage: Language? = null
    /**
     * The view model is built on first access with no locking, which holds because it is only read
     * from main-thread callbacks here.
     */
    private val viewModel: InstagramViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviderHelper.getViewModel(this, InstagramViewModel::class)
    }
    var languageAdapter: LanguageAdapter? = null

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * API 24 and above returns the first entry of the locale list, and older versions use the
         * single deprecated locale field.
         */
        fun getDeviceLocale(context: Context): Locale? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
        }
    }

    /**
     * Kept as a field, so once one repository entry matches the device language, the loop below
     * stops re-evaluating later entries.
     */
    var languageExists = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, so its root gets no parent layout params before
        // setContentView attaches it.
        val rootView = layoutInflater.inflate(R.layout.fragment_language_settings, null, false)

        // Binds the layout's views; a missing required view ends in a NullPointerException naming its id
        var missingId = R.id.btnBack
        // The do/while(false) with a labeled break acts as a jump: any missing view breaks to the
        // throw after the loop, and missingId names the lookup that failed.
        bind@ do {
            if ((ViewLookup.findChildViewById(R.id.btnBack, rootView) as ImageView?) == null) break@bind
            missingId = R.id.btnSave
            val btnSave = ViewLookup.findChildViewById(R.id.btnSave, rootView) as ImageView? ?: break@bind
            missingId = R.id.frameLayout8
            val frameLayout8 = ViewLookup.findChildViewById(R.id.frameLayout8, rootView) as CardView? ?: break@bind
            missingId = R.id.includedLayoutAdmobNative
            val adLayout = ViewLookup.findChildViewById(R.id.includedLayoutAdmobNative, rootView) as View? ?: break@bind

            // The nested ad layout gets its own check, and it throws at once with the ad view's id
            // instead of falling through to the outer throw.
            var missingAdId = R.id.ad_app_icon
            var adBinding: AdmobNativeBinding? = null
            bindAd@ do {
                if ((ViewLookup.findChildViewById(R.id.ad_app_icon, adLayout) as ImageView?) == null) break@bindAd
                missingAdId = R.id.ad_body
                if ((ViewLookup.findChildViewById(R.id.ad_body, adLayout) as TextView?) == null) break@bindAd
                missingAdId = R.id.ad_call_to_action
                if ((ViewLookup.findChildViewById(R.id.ad_call_to_action, adLayout) as TextView?) == null) break@bindAd
                missingAdId = R.id.ad_headline
                if ((ViewLookup.findChildViewById(R.id.ad_headline, adLayout) as TextView?) == null) break@bindAd
                missingAdId = R.id.adIconPlaceholder
                if ((ViewLookup.findChildViewById(R.id.adIconPlaceholder, adLayout) as TextView?) == null) break@bindAd
                missingAdId = R.id.background
                if ((ViewLookup.findChildViewById(R.id.background, adLayout) as ConstraintLayout?) == null) break@bindAd
                missingAdId = R.id.content
                if ((ViewLookup.findChildViewById(R.id.content, adLayout) as ConstraintLayout?) == null) break@bindAd
                missingAdId = R.id.ic_cv
                if ((ViewLookup.findChildViewById(R.id.ic_cv, adLayout) as CardView?) == null) break@bindAd
                missingAdId = R.id.media_view
                if ((ViewLookup.findChildViewById(R.id.media_view, adLayout) as MediaView?) == null) break@bindAd
                missingAdId = R.id.media_view_container
                val mediaViewContainer =
                    ViewLookup.findChildViewById(R.id.media_view_container, adLayout) as FrameLayout? ?: break@bindAd
                missingAdId = R.id.middle
                if ((ViewLookup.findChildViewById(R.id.middle, adLayout) as ConstraintLayout?) == null) break@bindAd
                val nativeAdView = adLayout as NativeAdView
                // Unlike the other lookups, the id is recorded only after the check fails, so the
                // error message still names the secondary view.
                if ((ViewLookup.findChildViewById(R.id.secondary, adLayout) as TextView?) == null) {
                    missingAdId = R.id.secondary
                    break@bindAd
                }
                // The ad layout root is passed both as the binding root and as the NativeAdView
                // that populateNativeAd fills.
                adBinding = AdmobNativeBinding(nativeAdView, mediaViewContainer, nativeAdView)
            } while (false)
            if (adBinding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + adLayout.resources.getResourceName(missingAdId)
                )
            }

            missingId = R.id.languageList
            val languageList = ViewLookup.findChildViewById(R.id.languageList, rootView) as RecyclerView? ?: break@bind
            missingId = R.id.textView109
            if ((ViewLookup.findChildViewById(R.id.textView109, rootView) as TextView?) == null) break@bind
            missingId = R.id.view7
            val view7 = ViewLookup.findChildViewById(R.id.view7, rootView) as View? ?: break@bind

            // The inflated root must be a ConstraintLayout for this cast to succeed.
            val root = rootView as ConstraintLayout
            binding = ActivityLanguageSettingsBinding(root, btnSave, frameLayout8, adBinding, languageList, view7)
            setContentView(root)
            AnalyticsLogger.logEvent("LanguageScreen", "Opened")


            try {
                // Device settings language code and name
                val deviceLanguageCode = getDeviceLocale(this)?.language
                // displayLanguage is the language name in the device's default locale, so this
                // name is stored as the device shows it rather than in English.
                val deviceLanguageName = getDeviceLocale(this)?.displayLanguage
                Log.d("TAG", "setDataCheckSelectedLanguage: DeviceSettings Code : $deviceLanguageCode")
                Log.d("TAG", "setDataCheckSelectedLanguage: DeviceSettings Name : $deviceLanguageName")

                // Check if the device language is in the list of languages from LanguageRepository
                val languages = LanguageRepository.getLanguages()
                for (i in languages) {
                    if (!languageExists) {
                        val listLanguag = i.code
                        val modifiedListLanguage = listLanguag.lowercase().trim()
                        // Both sides are lowercased and trimmed before comparison, so a device
                        // code "EN" matches a repository code "en".
                        val modifiedListDeviceLanguage = deviceLanguageCode?.lowercase()?.trim()
                        languageExists = (modifiedListLanguage == modifiedListDeviceLanguage.toString())
                        Log.d("setDataCheckSelectedLanguage", "languageExist: $languageExists")
                    }
                }
                // All three keys get the same value. "selectedLanguage" only seeds the list's
                // highlighted row, and saveLanguage never writes it.
                if (languageExists) {
                    PreferencesProvider.getPreferences(this)
                        .edit().putString("SelectedLanguageName", deviceLanguageName!!).commit()
                    PreferencesProvider.getPreferences(this).edit()
                        .putString("Locale.Helper.Selected.Language", deviceLanguageCode!!).commit()
                    PreferencesProvider.getPreferences(this).edit()
                        .putString("selectedLanguage", deviceLanguageCode).commit()
                    Log.d("TAG", "setDataCheckSelectedLanguage: Exist : $deviceLanguageCode")
                } else {
                    PreferencesProvider.getPreferences(this).edit()
                        .putString("SelectedLanguageName", "English").commit()
                    PreferencesProvider.getPreferences(this).edit()
                        .putString("Locale.Helper.Selected.Language", "en").commit()
                    PreferencesProvider.getPreferences(this).edit()
                        .putString("selectedLanguage", "en").commit()
                    Log.d("TAG", "setDataCheckSelectedLanguage: NotExist : en")
                }
            } catch (_: Exception) {}




            binding?.let {
                // The list is fetched again here, and the tap callback uses the adapter position
                // as a direct index into it.
                val languages = LanguageRepository.getLanguages()
                it.languageList.layoutManager = LinearLayoutManager(this)

                languageAdapter = LanguageAdapter { pos ->
                    selectedLanguage = languages[pos]
                    AnalyticsLogger.logEvent("LanguageScreen", "LanguageSelection_${selectedLanguage?.name}")

                    // The adapter is told the tapped code so it can move its highlight; nothing is
                    // saved until btnSave is pressed.
                    languageAdapter?.setSelectedLanguage(selectedLanguage?.code!!)
                }


                it.languageList.adapter = languageAdapter
                // The adapter is seeded from the value just written above, or "en" if nothing was
                // stored, so the starting highlight matches the device-language check.
                languageAdapter?.setSelectedLanguage(
                    PreferencesProvider.getPreferences(this).getString("selectedLanguage", "en")!!
                )
                // selectedPosition is read right after seeding, so the list opens scrolled to the
                // preselected row.
                it.languageList.scrollToPosition(languageAdapter?.selectedPosition!!)




                if (binding != null) {
                    // The observer is tied to this activity's lifecycle, so it stops receiving
                    // load events once the activity is destroyed.
                    viewModel.nativeAdHolder.nativeAdLoaded.observe(
                        this@LanguageSettingsActivity,
                        NativeAdObserver(this@LanguageSettingsActivity, 2)
                    )
                }
                it.btnSave.setOnClickListener {
                    if (selectedLanguage != null) {
                        saveLanguage(selectedLanguage!!)
                        AnalyticsLogger.logEvent("LanguageScreen", "Saved")
                        val intent = Intent(this, MainActivity::class.java)
                        // finishAffinity clears this task's activities before MainActivity starts,
                        // so it comes up fresh with the newly saved language.
                        finishAffinity()
                        startActivity(intent)
                    }
                }


                // The ad card starts hidden and becomes visible only when an ad is already cached
                // in the shared holder.
                binding?.frameLayout8?.visibility = View.GONE
                if (viewModel.nativeAdHolder.nativeAd != null) {
                    binding?.frameLayout8?.visibility = View.VISIBLE
                    populateNativeAd(
                        viewModel.nativeAdHolder.nativeAd,
                        binding?.includedLayoutAdmobNative?.nativeAdView
                    )
                }
            }
            return
        } while (false)
        // This line is reached only through a break@bind, so missingId holds the first required
        // view that was not found.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * super is not called, so the default back handling never runs; this method always routes to
     * MainActivity itself.
     */
    override fun onBackPressed() {
        // This flag is written before anything else on back press, so it is stored even if the
        // user leaves without choosing a language.
        PreferencesProvider.getPreferences(this).edit().putBoolean("LanguageDisplayed", true)
            .commit()
        try {
            // The cached ad is dropped on back press, so later screens do not show it again from
            // the shared holder.
            viewModel.nativeAdHolder.nativeAd = null
        } catch (e: Exception) {

        }
        AnalyticsLogger.logEvent("LanguageScreen", "Backpress")
        // Back press resets the name and code keys to English whatever the device check chose, but
        // leaves "selectedLanguage" as it was.
        PreferencesProvider.getPreferences(this).edit().putString("SelectedLanguageName", "English")
            .commit()
        PreferencesProvider.getPreferences(this)
            .edit().putString("Locale.Helper.Selected.Language", "en").commit()

        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK replaces the whole task with MainActivity, so back
        // from there cannot return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()


    }


    /**
     * Fills the given ad view from the cached ad; a null ad or a null view returns without
     * changing visibility.
     */
    fun populateNativeAd(nativeAd: NativeAd?, nativeAdView: NativeAdView?) {
        if (nativeAdView == null || nativeAd == null) {
            return
        }
        try {
            val adRoot = binding?.includedLayoutAdmobNative?.rootView!!
            // Each asset view is registered on the NativeAdView before setNativeAd is called, so
            // the SDK can attach its clicks and tracking to them.
            nativeAdView.mediaView = adRoot.findViewById(R.id.media_view)
            nativeAdView.headlineView = adRoot.findViewById(R.id.ad_headline)
            nativeAdView.callToActionView = adRoot.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = adRoot.findViewById(R.id.ad_app_icon)
            nativeAdView.bodyView = adRoot.findViewById(R.id.ad_body)
            // The listener is set before setNativeAd, so it also catches the image the SDK adds
            // into the media view.
            nativeAdView.mediaView?.setOnHierarchyChangeListener(ChildHierarchyListener())
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.headlineView as TextView).isSelected = true
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            if (nativeAd.callToAction == null) {
                nativeAdView.callToActionView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.callToActionView?.visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                nativeAdView.iconView?.visibility = View.INVISIBLE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                nativeAdView.iconView?.visibility = View.VISIBLE
            }


            // The card is made visible again here because populateNativeAd can also be called from
            // outside onCreate's cached-ad branch.
            binding?.frameLayout8?.visibility = View.VISIBLE


            // setNativeAd comes after every asset view is set and filled, and any exception in
            // this block, such as a failed cast, is swallowed.
            nativeAdView.setNativeAd(nativeAd)


            nativeAdView.visibility = View.VISIBLE
        } catch (e: Exception) {

        }
    }

    /**
     * Writes only the name and locale keys that back press also writes, and commits each one
     * synchronously before the restart.
     */
    fun saveLanguage(language: Language) {
        PreferencesProvider.getPreferences(this).edit()
            .putString("SelectedLanguageName", language.name).commit()
        PreferencesProvider.getPreferences(this)
            .edit().putString("Locale.Helper.Selected.Language", language.code).commit()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * When the ad SDK inserts an ImageView into the media view, it is scaled to fit within bounds,
     * with adjusted view bounds, instead of being cropped.
     */
    class ChildHierarchyListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_INSIDE
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
