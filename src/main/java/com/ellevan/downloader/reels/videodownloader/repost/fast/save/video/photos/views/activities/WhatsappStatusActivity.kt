/*
 * Hosts a three-page screen (images, videos, saved statuses) in a ViewPager2 with a bottom
 * TabLayout, built by hand from the inflated layout into an ActivityViews binding whose ViewHelper
 * holds the pager, tabs and ad container. onCreate must run first, because it fills binding; every
 * other method reads binding and does nothing when it is null. The shared DownloadViewModel3
 * carries the current page index and the status data, and checkFolderPermission reads that index
 * to decide whether to skip its folder step. Ads are preloaded, shown on back press and released
 * on destroy through AdManager placements, each gated on remote config, ad availability and
 * premium status.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import bindings.ActivityViews

import app.ui.ImagesFragment
import app.ui.VideosFragment
import app.ui.SavedStatusFragment

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import com.applovin.impl.sdk.l0_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.iconswitch.IconSwitch

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.statusfiles.StatusFileScanner

import androidx.core.content.ContextCompat as ColorUtil

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as FolderPickerContract

import app.ui.dialog.ServiceFactory

import androidx.appcompat.app.AlertDialog as AppDialog
import app.util.BrowserHost
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder

import java.io.Serializable

import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.FunctionObserver

import app.download2.AppPrefs

import app.flow2.WhatsappFolderCallback
import app.flow2.WhatsappStatusRunnable
import app.flow2.WhatsappClickListener
import app.flow2.WhatsappStatusCallback
import app.flow2.ShowStatusAdCallback
import app.flow2.TabPageChangeCallback
import app.flow2.UnitLambda

import app.ui.adapters.FragmentPagerListAdapter

import app.network.exchange.AdErrorFactory

import com.google.android.material.tabs.TabLayout.Tab as TabEntry
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import app.ui.tabs.TabListenerAdapter

import app.download4.AnalyticsTracker
import app.download4.AppUtils
import app.download4.hide

import app.ui3.ViewHelper

import app.download.DownloadViewModel3

import app.download3.WhatsAppTutorialSheet

import ads.appopen.AppOpenManager

import ui.swipe.Side

import listeners.AdLoadedListener

import nativeads.AdLoadedCallback

import availability.AdAvailability

/**
 * Deprecation warnings are silenced because back handling overrides and calls the deprecated
 * onBackPressed.
 */
@Suppress("DEPRECATION")
class WhatsappStatusActivity : BrowserHost(), Serializable {

    /**
     * Null until onCreate assigns it; each reader checks for null and returns or skips, so calls
     * made before onCreate do nothing.
     */
    var binding: ActivityViews? = null
    /**
     * Built in onCreate as a non-cancelable dialog with a transparent window; it stays null if
     * building it threw, so callers must null-check it.
     */
    var loadingDialog: AppDialog? = null
    val monetizationLogTag = "Monetization: StatusSaver->"
    /**
     * Resolved lazily through Koin on the first getViewModel call, so it is not created until
     * onCreate observes its data.
     */
    private val viewModel: Lazy<DownloadViewModel3> = viewModel()
    val analyticsSource = "STATUS_SAVER"
    var folderPath = ""
    var selectedTab = 1

    /**
     * Registered while the object is constructed, because the Activity Result API requires
     * registration before the activity is started; results go to WhatsappFolderCallback mode 0.
     */
    val folderPickerLauncher = registerForActivityResult(ResultContract(), WhatsappFolderCallback(this, 0))

    init {
        Handler(Looper.getMainLooper())
        ArrayList<Any>()
        registerForActivityResult(FolderPickerContract(), WhatsappFolderCallback(this, 1))
    }

    companion object {
        const val INITIAL_POSITION = 0

        /**
         * Walks from binding through ViewHelper.extra (the ViewPager2) to its adapter. A null link
         * or a failed safe cast yields null, and a thrown ClassCastException is printed and also
         * gives null.
         */
        @JvmStatic
        fun getPagerAdapter(activity: WhatsappStatusActivity): FragmentPagerListAdapter? {
            return try {
                ((activity.binding?.viewHelper as ViewHelper?)?.extra as ViewPager2?)?.adapter as? FragmentPagerListAdapter
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Static bridge that lets code outside the class reach the private superOnBackPressed,
         * finishing back navigation without the ad step of the override.
         */
        @JvmStatic
        fun callSuperBackPressed(activity: WhatsappStatusActivity) {
            activity.superOnBackPressed()
        }
    }

    /**
     * Returns at once when the activity is finishing. Above API 29, if the package from
     * StatusFileScanner is reported installed, it hands off with WhatsappStatusCallback mode 4 and
     * stops. Otherwise it returns on page 2, or stores a check result and, when that result is
     * false, posts WhatsappStatusRunnable mode 1 after 500 ms. On API 29 and below it always hands
     * off with mode 5. Every exception is swallowed.
     */
    fun checkFolderPermission() {
        try {
            if (isFinishing) {
                return
            }
            var isCheckedFirst = false
            // SDK_INT > 29 means API 30 or later; API 29 and below goes straight to the else
            // branch.
            if (Build.VERSION.SDK_INT > 29) {
                ServiceFactory.getInstance()
                if (!AdAvailability.isAppInstalled(StatusFileScanner.getWhatsAppPackage(this))) {
                    // Index 2 matches the SavedStatusFragment position in the pager order set in
                    // onCreate, so no folder step is attempted on that page.
                    if (getViewModel().pageIndex == 2) {
                        return
                    }
                    isCheckedFirst = com.bumptech.glide.c_2.e0(this)
                } else {
                    // Hands off and stops, so the delayed runnable below is reached only on the
                    // not-installed path.
                    com.bumptech.glide.c_2.t0(this, WhatsappStatusCallback(this, 4))
                    return
                }
            } else {
                com.bumptech.glide.c_2.t0(this, WhatsappStatusCallback(this, 5))
                return
            }
            if (!isCheckedFirst) {
                try {
                    Log.d("TAG", "folderPermissionAndroid11Called: ")
                    // Posts to the main looper, so the runnable runs on the UI thread at least 500
                    // ms later, whichever thread called this method.
                    Handler(Looper.getMainLooper()).postDelayed(WhatsappStatusRunnable(this, 1), 500)

                } catch (_: Exception) {

                }
            }
        } catch (_: java.lang.Exception) {
        }

    }

    /**
     * Sets the selected or unselected drawable for tab positions 0 to 2, and leaves other
     * positions unchanged. It returns early unless binding, its ViewHelper and the tab layout all
     * exist, but it then edits the passed tab directly. Example: the tab at position 1 with
     * isSelected false gets tab_item_videos_ic_unselected.
     */
    fun updateTabIcon(tab: TabEntry, isSelected: Boolean) {
        val binding = binding
        if (binding == null) {
            return
        }
        val viewHelper = binding.viewHelper as ViewHelper?
        if (viewHelper == null) {
            return
        }
        val tabLayout = viewHelper.tertiary as TabLayout?
        if (tabLayout == null) {
            return
        }
        if (isSelected) {
            when (tab.position) {
                0 -> {
                    (tab
                            ?: return).setIcon(R.drawable.tab_item_images_ic_selected_new)
                }

                1 -> {
                    (tab
                            ?: return).setIcon(R.drawable.tab_item_videos_ic_selected)
                }

                2 -> {
                    (tab
                            ?: return).setIcon(R.drawable.tab_downloads_ic_selected)
                }
            }
        } else {
            when (tab.position) {
                0 -> {
                    (tab
                            ?: return).setIcon(R.drawable.tab_images_new_unselected)
                }

                1 -> {
                    (tab
                            ?: return).setIcon(R.drawable.tab_item_videos_ic_unselected)
                }

                2 -> {
                    (tab
                            ?: return).setIcon(R.drawable.tab_downloads_ic)
                }
            }
        }
    }

    /**
     * Back is routed through an ad for STATUS_SAVER_BP_AD, the placement preloaded in onCreate.
     * ShowStatusAdCallback mode 0 runs on dismiss and mode 1 on failure. super.onBackPressed is
     * not called here, so leaving the screen depends on those callbacks.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        AdManager.showSplashAd(
            activity = this@WhatsappStatusActivity,
            adConfigManager = AdPlacement.STATUS_SAVER_BP_AD,
            onDismissed = ShowStatusAdCallback(this, 0),
            onFailed = ShowStatusAdCallback(this, 1)
        )
    }

    /**
     * Inflates fragment_status without a parent and looks up each required view, throwing
     * NullPointerException with the resource name if one is missing. It then packs the views into
     * ViewHelper and ActivityViews before setContentView. binding must be assigned before the let
     * block below, which reads it for listeners, pager setup and tab icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = layoutInflater.inflate(R.layout.fragment_status, null, false)
        val backButton = com.bumptech.glide.e_2.v(R.id.btn_back, contentView) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.btn_back)
            )
        val infoButton = com.bumptech.glide.e_2.v(R.id.btnInfoWhatsapp, contentView) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.btnInfoWhatsapp)
            )
        val iconSwitch = com.bumptech.glide.e_2.v(R.id.icon_switch, contentView) as IconSwitch?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.icon_switch)
            )
        // The included layout is the parent for the ad container, tab, divider and pager lookups,
        // and its root is later cast to ConstraintLayout.
        val includedLayout = com.bumptech.glide.e_2.v(R.id.includedLayoutStatusFragment, contentView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.includedLayoutStatusFragment)
            )
        val adContainer = com.bumptech.glide.e_2.v(R.id.adContainer, includedLayout) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + includedLayout.resources.getResourceName(R.id.adContainer)
            )
        val tabLayout = com.bumptech.glide.e_2.v(R.id.bottom_navigation_ex_home, includedLayout) as TabLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + includedLayout.resources.getResourceName(R.id.bottom_navigation_ex_home)
            )
        val includedRoot = includedLayout as ConstraintLayout
        val divider = com.bumptech.glide.e_2.v(R.id.view5, includedLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + includedLayout.resources.getResourceName(R.id.view5)
            )
        val viewPager = com.bumptech.glide.e_2.v(R.id.view_pager, includedLayout) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + includedLayout.resources.getResourceName(R.id.view_pager)
            )
        // Later code reads these slots back: secondary is the ad container hidden by
        // clearAdContainer, tertiary is the TabLayout, and extra is the ViewPager2.
        val viewHelper = ViewHelper(includedRoot, adContainer, tabLayout, includedRoot, divider, viewPager, 8)
        val appBarLayout = com.bumptech.glide.e_2.v(R.id.mAppBarLayout, contentView) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.mAppBarLayout)
            )
        val coordinatorLayout = contentView as CoordinatorLayout
        val toolbarContainer = com.bumptech.glide.e_2.v(R.id.mToolbarContainer, contentView) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.mToolbarContainer)
            )
        val cardView = com.bumptech.glide.e_2.v(R.id.materialCardView, contentView) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.materialCardView)
            )
        val toolbarTitle = com.bumptech.glide.e_2.v(R.id.toolbarMain, contentView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.toolbarMain)
            )
        // coordinatorLayout fills two slots; onResume reads it back as coordinatorLayout to tint
        // the status bar.
        val binding2 = ActivityViews(
            coordinatorLayout, backButton, infoButton, iconSwitch, viewHelper, appBarLayout,
            coordinatorLayout, toolbarContainer, cardView, toolbarTitle, 3
        )
        binding = binding2
        setContentView(coordinatorLayout)
        AdErrorFactory.initWindow(this, false)
        val placement = AdPlacement.STATUS_SAVER_BP_AD
        val adConfig = placement.adConfig.fetchAdConfigFromRemote("STATUS_SAVER_BP_AD")
        // Preloads the back-press interstitial only when the remote config is missing or allows
        // ads, ads can be shown, and the user is not premium. A null config counts as allowed.
        if ((adConfig == null || adConfig.isAdShow) && AdAvailability.canShowAds(this)
            && !AppUtils.isPremiumUser(this)
        ) {
            AdManager.loadInterstitial(this, placement, null, null, null)
        }
        // Wrapped so that a failure leaves loadingDialog null instead of aborting onCreate.
        try {
            val dialogBuilder = DialogBuilder(this)
            dialogBuilder.setView(layoutInflater.inflate(R.layout.loading_dailaog, null))
            loadingDialog = dialogBuilder.create()
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            loadingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        } catch (_: Exception) {
        }
        binding?.let { view ->
            (view.backButton as ImageView).setOnClickListener(WhatsappClickListener(this, 0))

            // Repository status data is registered with this activity and WhatsappStatusCallback
            // mode 3.
            getViewModel().repository.statusData.e(
                this,
                FunctionObserver(4, WhatsappStatusCallback(this, 3))
            )

            // downloadStatus is observed with UnitLambda.FIRST for as long as this activity's
            // lifecycle allows.
            getViewModel().downloadStatus.observe(
                this,

                FunctionObserver(4, UnitLambda.FIRST)
            )
            (view.infoButton as ImageView?)?.setOnClickListener(WhatsappClickListener(this, 1))

            val pagerViews = view.viewHelper as ViewHelper
            val viewPager2 = pagerViews.extra as ViewPager2
            val binding = this.binding
            if (binding != null) {
                val binding2 = binding.viewHelper as ViewHelper?
                if (binding2 != null) {
                    // Fragment order fixes the tab positions: 0 images, 1 videos, 2 saved.
                    // updateTabIcon and checkFolderPermission rely on this order.
                    val listOf = listOf(ImagesFragment(), VideosFragment(), SavedStatusFragment())
                    val pagerAdapter = FragmentPagerListAdapter(this, listOf)
                    val viewPager22 = (this.binding?.viewHelper as ViewHelper?)?.extra as ViewPager2?
                    if (viewPager22 != null) {
                        viewPager22.adapter = pagerAdapter
                    }
                    // The adapter must be set before attach, because TabLayoutMediator.attach
                    // requires the pager to have one. WhatsappFolderCallback mode 3 serves as the
                    // strategy that configures each created tab.
                    TabMediator(binding2.tertiary as TabLayout, viewPager2, WhatsappFolderCallback(this, 3)).attach()
                }
            }

            // Starts at 0 to match the images page that the pager shows first.
            getViewModel().pageIndex = INITIAL_POSITION
            val callbackPager = pagerViews.extra as ViewPager2
            val currentBinding = this.binding
            if (currentBinding != null) {
                val currentViews = currentBinding.viewHelper as ViewHelper?
                if (currentViews != null) {
                    // TabPageChangeCallback receives this activity, the pager and the ViewHelper
                    // for its page-change handling.
                    callbackPager.registerOnPageChangeCallback(TabPageChangeCallback(this, callbackPager, currentViews))
                }
            }

            intent?.getBooleanExtra("IntentFromNotification", false)
            (this.binding?.iconSwitch as IconSwitch?)?.let { iconSwitch ->
                val accentColor = ColorUtil.getColor(iconSwitch.context, R.color.theme_orange)
                // Both thumbs are white and both active icons use theme_orange, so only the
                // inactive tints tell the two sides apart.
                iconSwitch.setBackgroundColor(
                    ColorUtil.getColor(
                        iconSwitch.context,
                        R.color.customswitch_btn_background_color
                    )
                )
                iconSwitch.thumbColorLeft = ColorUtil.getColor(iconSwitch.context, R.color.white)
                iconSwitch.thumbColorRight = ColorUtil.getColor(iconSwitch.context, R.color.white)
                iconSwitch.activeTintIconLeft = accentColor
                iconSwitch.inactiveTintIconLeft =
                    ColorUtil.getColor(iconSwitch.context, R.color.customswitch_btn_inactive_color_left)
                iconSwitch.activeTintIconRight = accentColor
                iconSwitch.inactiveTintIconRight = ColorUtil.getColor(
                    iconSwitch.context,
                    R.color.customswitch_btn_inactive_color_right
                )

                // WhatsappFolderCallback mode 2 handles side changes, while onResume sets the side
                // from the stored preference.
                iconSwitch.setCheckedChangeListener(WhatsappFolderCallback(this, 2))
            }

            (this.binding?.viewHelper as ViewHelper?)?.let { tabViews ->
                val tabLayout = tabViews.tertiary as TabLayout
                // All three tabs first get unselected icons, then tab 0 is marked selected to
                // match the initial page. Later selections go to TabListenerAdapter mode 1.
                tabLayout.getTabAt(0)
                    ?.setIcon(R.drawable.tab_images_new_unselected)
                tabLayout.getTabAt(1)
                    ?.setIcon(R.drawable.tab_item_videos_ic_unselected)
                tabLayout.getTabAt(2)
                    ?.setIcon(R.drawable.tab_downloads_ic)
                updateTabIcon(tabLayout.getTabAt(0)!!, true)
                tabLayout.addOnTabSelectedListener(TabListenerAdapter(this, 1))
            }
        }
    }

    /**
     * Releases each native placement that AdManager reports as showing, before calling
     * super.onDestroy.
     */
    override fun onDestroy() {
        val nativePlacement = AdPlacement.STATUS_SAVER_NATIVE
        if (AdManager.isAdShowing(nativePlacement)) {
            AdManager.releaseAd(nativePlacement)
        }
        val listNativePlacement = AdPlacement.STATUS_SAVER_LIST_NATIVE
        if (AdManager.isAdShowing(listNativePlacement)) {
            AdManager.releaseAd(listNativePlacement)
        }
        super.onDestroy()
    }

    /**
     * The toolbar home item takes the same ad-gated back path, and the item is still passed to
     * super afterward.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * Work runs before super.onResume inside one catch-all, so a failure in any step silently
     * skips the steps after it.
     */
    override fun onResume() {
        try {
            val binding2 = binding
            val coordinatorLayout = binding2?.coordinatorLayout as CoordinatorLayout?
            if (coordinatorLayout != null) {
                AppUtils.setLightStatusBar(
                    coordinatorLayout,
                    this,
                    ColorUtil.getColor(this, R.color.theme_orange)
                )
            }
            if (!AppOpenManager.isEnabled) {
                Handler(Looper.getMainLooper()).postDelayed(l0_2(4), 300)
            }
            // The same check used in checkFolderPermission gates the automatic tutorial, which
            // also checks a stored flag.
            if (com.bumptech.glide.c_2.e0(this)) {
                showStatusTutorial(true)
            }
            val prefs = AppPrefs(this)
            val preference = prefs.getInt(0, "defaultWhatsapp")
            // A stored 0 or 1 puts the switch on the left, 2 puts it on the right, and any other
            // value leaves it as it is.
            if (preference == 0 || preference == 1) {
                (binding?.iconSwitch as IconSwitch?)?.setChecked(Side.LEFT)
            } else if (preference == 2) {
                (binding?.iconSwitch as IconSwitch?)?.setChecked(Side.RIGHT)
            }
        } catch (ignored: Exception) {
        }
        super.onResume()
    }

    /**
     * AnalyticsTracker.events is registered with this activity and WhatsappStatusCallback mode 0.
     */
    fun observeAppState() {
        AnalyticsTracker.events.e(
            this@WhatsappStatusActivity,
            FunctionObserver(4, WhatsappStatusCallback(this, 0))
        )
    }

    /**
     * The first call resolves the lazy Koin view model; later calls return the same instance.
     */
    fun getViewModel(): DownloadViewModel3 = viewModel.value

    /**
     * Hides the ad container held in ViewHelper.secondary; a null binding or helper makes this a
     * no-op.
     */
    fun clearAdContainer() {
        ((binding?.viewHelper as ViewHelper?)?.secondary as FrameLayout?)?.hide()
    }

    /**
     * Loads the list native ad unless one is already ready, ads cannot be shown, the user is
     * premium, or a remote config exists and disables it. A missing config allows loading. On
     * every early return onAdLoaded is never called; otherwise it is wrapped in AdLoadedCallback
     * mode 1.
     */
    fun loadListNativeAd(onAdLoaded: AdLoadedListener) {
        val placement = AdPlacement.STATUS_SAVER_LIST_NATIVE
        if (AdManager.isAdReady(placement)) {
            return
        }
        if (!AdAvailability.canShowAds(this)) {
            return
        }
        if (AppUtils.isPremiumUser(this)) {
            return
        }
        val monetizationConfig =
            placement.adConfig.fetchAdConfigFromRemote("STATUS_SAVER_LIST_NATIVE")
        if (monetizationConfig != null && !monetizationConfig.isAdShow) {
            return
        }
        AdManager.loadNativeAd(this, placement, onLoaded = AdLoadedCallback(onAdLoaded, 1))
    }

    /**
     * With isAutomatic true, the sheet shows only if BottomSheetWAStatusToturialDisplayed is
     * false; with false, it always shows. Any exception, including one from prefs!! being null, is
     * swallowed and no sheet appears.
     */
    fun showStatusTutorial(isAutomatic: Boolean) {
        try {
            if (isAutomatic) {
                val isShown = AppPrefs(this)
                    .prefs!!
                    .getBoolean("BottomSheetWAStatusToturialDisplayed", false)
                if (!isShown) {
                    WhatsAppTutorialSheet()
                        .show(supportFragmentManager, "BottomSheetWAStatusToturial")
                }
            } else {
                WhatsAppTutorialSheet()
                    .show(supportFragmentManager, "BottomSheetWAStatusToturial")
            }
        } catch (_: Exception) {
        }
    }

    /**
     * A plain super call, needed because code outside the class cannot invoke super on the
     * override; it is reached through callSuperBackPressed.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }
}
