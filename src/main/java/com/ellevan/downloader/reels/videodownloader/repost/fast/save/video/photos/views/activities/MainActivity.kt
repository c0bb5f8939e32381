/*
 * Hosts a three-page screen: a ViewPager2 whose adapter's fragments list is read at index 0 as
 * HomeFragment, 1 as DownloadedFragment and 2 as SettingsFragment, with a TabLayout for the tabs.
 * onCreate looks up each required view, builds binding, attaches click listeners, starts
 * background jobs and observers, and registers networkReceiver; onDestroy tears down ads and
 * unregisters the receiver. Shared plain text from the launching or a new intent is stored in the
 * view model's repository.lastFilePath. Back presses, tab icons and pager resets all read the
 * pager through binding, so they do nothing until onCreate has set it.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.applovin.impl.sdk.d0_2
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.google.android.material.tabs.TabLayout
import com.google.android.ump.ConsentInformation
import com.hm.admanagerx.AdConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.NetworkChangeReceiver
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import app.callbacks.ActionLambda
import app.flow2.UpdatePurchaseUiJob
import com.google.android.play.core.appupdate.AppUpdateManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.binding.HeaderBinding

import threading.UiThreadRunner

import java.util.Locale

import app.download.BillingViewModel
import app.download.DownloadViewModel
import app.download.VersionCompat

import app.ads.isNetworkAvailable

import app.download2.AppPrefs

import app.dialogs.RateUsDialog

import app.callbacks2.TaskCallback

import me.AppUtils.Companion as LocaleHelper

import app.flow2.ConsentSetupAction
import app.flow2.MainActivityCallback
import app.flow2.MainActivityFlowCollector2
import app.flow2.MainActivityDelayedAction
import app.flow2.BadgeObserver as MainActivityObserver
import app.flow2.MainActivityStateCollector
import app.flow2.MainClickListener
import app.flow2.MainLinkHandler
import app.flow2.MainTabSetup
import app.flow2.UnitLambda.Companion.FIRST as NoOpAction
import app.util.BrowserHost
import app.flow2.checkStatus

import app.ui.adapters.FragmentTabsAdapter

import app.download4.AppUtils
import app.download4.hide
import app.download4.show
import app.download4.showDownloadInterstitial

import home.AdFragment as HomeFragment
import app.ui.DownloadedVideosFragment as DownloadedFragment
import app.ui.SettingsFragment

/**
 * Implements TaskCallback through onFinish, which shows a toast, and onError, which passes the
 * message on to MainLinkHandler.
 */
class MainActivity : BrowserHost(), TaskCallback {
    /**
     * Holds the pager's fragments. The fragment getters and onBackPressed read it, so it must be
     * set before the fragments are looked up by position.
     */
    var pagerAdapter: FragmentTabsAdapter? = null
    /**
     * Set once in onCreate, and only after every required view was found. It stays null if
     * onCreate returned early for a launch from recents.
     */
    @JvmField
    var binding: HeaderBinding? = null
    var consentInformation: ConsentInformation? = null
    /**
     * The rate-us dialog. onPause dismisses it but leaves the field set.
     */
    var dialog: RateUsDialog? = null
    /**
     * Set to true in each onCreate and to false at the end of each onResume. This lets onResume
     * skip the recreate check on the first resume after creation.
     */
    var isFirstResume = true
    /**
     * Filled in onCreate. It stays null if getSystemService throws, and onPause then skips
     * unregistering the network callback.
     */
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Exposes the private Koin view model so helper classes can reach its repository.
     */
    fun getViewModel(): DownloadViewModel {
        return mainViewModel
    }

    val requestCode = 1100


    /**
     * Resolved lazily by Koin's viewModel() on first access. Its repository carries processing
     * state, ad state and the shared-link path used across this screen.
     */
    private val mainViewModel: DownloadViewModel by viewModel()

    /**
     * Returns the fragment at index 1 of the adapter's list. The local stays null when
     * pagerAdapter is null or the list has fewer than two entries. Callers such as onBackPressed
     * check pagerAdapter before calling.
     */
    fun getDownloadedFragment(): DownloadedFragment {
        var fragment: Any? = null
        if (pagerAdapter != null) {
            val fragments2 = pagerAdapter!!.fragments
            if (1 < fragments2.size) {
            fragment = fragments2.get(1 as Int)
        }

            }
        return fragment as DownloadedFragment
    }

    /**
     * Reads index 2 directly, so it requires pagerAdapter to be set and to hold at least three
     * fragments.
     */
    fun getSettingsFragment(): SettingsFragment {
        return pagerAdapter!!.fragments[2] as SettingsFragment
    }

    /** Refreshes what depends on the purchases just stored (the premium button, the premium status). */
    fun showAdsCallback() {
        // UpdatePurchaseUiJob is passed as a suspend block on CoroutineScope to e_2.X, with
        // Dispatchers.Main as the dispatcher argument.
        e_2.X(c_2.a0(this), Dispatchers.Main, null, UpdatePurchaseUiJob(this, null) as suspend CoroutineScope.() -> Unit, 2)
    }

    /** Asks Play for an app update and hands the answer to ActionLambda kind 2 (flexible update flow). */
    fun checkFlexibleUpdate(appUpdateManager: AppUpdateManager, activity: Activity) {
        // Only the success listener is attached. If the update query fails, ActionLambda is never
        // invoked.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info -> ActionLambda(appUpdateManager, activity, this, 2).invoke(info) }
    }

    /**
     * Returns the fragment at index 0 of the adapter's list under the same null and size checks as
     * getDownloadedFragment.
     */
    fun getHomeFragment(): HomeFragment {
        var fragment: Any? = null
        if (pagerAdapter != null) {
            val fragments2 = pagerAdapter!!.fragments
            if (0 < fragments2.size) {
            fragment = fragments2.get(0 as Int)
        }

           }
        return fragment as HomeFragment

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Reset here so that the first onResume after this creation does not trigger recreate()
        // even if the content view looks lost.
        isFirstResume = true
        window.getDecorView()
        // Reopened from recents: start again from the splash screen
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        // checkStatus runs as a block handed to e_2.X, with Dispatchers.Main as the dispatcher
        // argument.
        e_2.X(c_2.a0(this), Dispatchers.Main, null, { checkStatus(this@MainActivity) }, 2)
        // Consent setup is queued through UiThreadRunner, with NoOpAction as the action it is
        // given to run afterwards.
        UiThreadRunner.run(this, ConsentSetupAction(this, NoOpAction))
        // Stores "isFirst" = false, so later reads of that key see that this screen has been
        // opened at least once.
        getTinyDB().putBoolean2("isFirst", false)
        getIntent().getBooleanExtra("showAdHtd", false)
        // Forces light mode regardless of the system's night setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        try {
            val sharedDb = getTinyDB()
            // The device language is the fallback. The stored choice under
            // "Locale.Helper.Selected.Language" wins when present. A failure while reading or
            // applying the locale is printed, and onCreate continues with the current locale.
            var locale2 = Locale.getDefault().getLanguage()
            var lang = sharedDb.getString("Locale.Helper.Selected.Language", locale2)
            if (lang == null) {
                LocaleHelper.applyDefaultLocale(this)
            } else {
                LocaleHelper.setAppLocale(this, lang, getTinyDB())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

      // Inflated without a parent, so the root layout's params are not applied until
      // setContentView.
      val view =  layoutInflater.inflate(R.layout.activity_main, null, false)

            // Always holds the id currently being looked up. When a lookup returns null, the
            // nesting falls through to the exception below with this id, which names the first
            // missing view.
            var missingViewId = R.id.btnDownloadGuide
            val btnDownloadGuide = e_2.v(R.id.btnDownloadGuide, view) as ImageView?
            if (btnDownloadGuide != null) {
                missingViewId = R.id.btnOpenLocker
                val btnOpenLocker = e_2.v(R.id.btnOpenLocker, view) as ImageView?
                if (btnOpenLocker != null) {
                    missingViewId = R.id.btnOpenSubs
                    val btnOpenSubs = e_2.v(R.id.btnOpenSubs, view) as ImageView?
                    if (btnOpenSubs != null) {
                        missingViewId = R.id.ll_title
                        val llTitle = e_2.v(R.id.ll_title, view) as LinearLayout?
                        if (llTitle != null) {
                            missingViewId = R.id.mainTabLayout
                            val mainTabLayout = e_2.v(R.id.mainTabLayout, view) as TabLayout?
                            if (mainTabLayout != null) {
                                missingViewId = R.id.mainViewPager
                                val mainViewPager = e_2.v(R.id.mainViewPager, view) as ViewPager2?
                                if (mainViewPager != null) {
                                    missingViewId = R.id.snackFrame
                                    val snackFrame = e_2.v(R.id.snackFrame, view) as FrameLayout?
                                    if (snackFrame != null) {
                                        missingViewId = R.id.topContainer
                                        val topContainer = e_2.v(R.id.topContainer, view) as ConstraintLayout?
                                        if (topContainer != null) {
                                            missingViewId = R.id.tvToolbarTitle
                                            val tvToolbarTitle = e_2.v(R.id.tvToolbarTitle, view) as TextView?
                                            if (tvToolbarTitle != null) {
                                                missingViewId = R.id.view
                                                val view22 = e_2.v(R.id.view, view)
                                                if (view22 != null) {
                                                    missingViewId = R.id.view11
                                                    val view11 = e_2.v(R.id.view11, view)
                                                    if (view11 != null) {
                                                        missingViewId = R.id.webtemp
                                                        val webtemp = e_2.v(R.id.webtemp, view) as FrameLayout?
                                                        if (webtemp != null) {
                                                            val root = view as ConstraintLayout
                                                            // HeaderBinding receives the views positionally in
                                                            // this order. The properties used later
                                                            // (previewImage, iconImage, headerView, menuView,
                                                            // actionView, rootLayout) come from this
                                                            // constructor's order.
                                                            binding = HeaderBinding(root,btnDownloadGuide,btnOpenLocker,btnOpenSubs,llTitle,mainTabLayout,mainViewPager,snackFrame,topContainer,tvToolbarTitle,view22,view11,webtemp)


                                                            setContentView(root)

                                                            if (binding != null) {
                                                                // The three MainClickListener instances differ only
                                                                // by the integer kind: 2 for previewImage, 0 for
                                                                // iconImage and 1 for headerView.
                                                                binding!!.previewImage.setOnClickListener(
                                                                    MainClickListener(this, 2)
                                                                )
                                                            }
                                                            // The icon's visibility reflects
                                                            // repository.isProcessing as read once at creation.
                                                            // Later changes are not observed here.
                                                            if (getViewModel().repository.isProcessing) {
                                                                binding?.let {
                                                                    val iconView = binding!!.iconImage
                                                                    if (iconView != null) {
                                                                        iconView.show()
                                                                    }
                                                                }
                                                            } else {
                                                                binding?.let {
                                                                    val iconView = binding!!.iconImage
                                                                    if (iconView != null) {
                                                                        iconView.hide()
                                                                    }
                                                                }
                                                            }
                                                            if (binding != null) {
                                                                binding!!.iconImage.setOnClickListener(
                                                                    MainClickListener(this, 0)
                                                                )
                                                            }
                                                            try {
                                                                // "connectivity" is the string value of
                                                                // Context.CONNECTIVITY_SERVICE. On failure the
                                                                // exception is printed and connectivityManager stays
                                                                // null.
                                                                connectivityManager = getSystemService("connectivity") as ConnectivityManager
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }
                                                            if (!this.isNetworkAvailable()) {
                                                                // The ad-ready observer is registered only when the
                                                                // device is offline at creation time.
                                                                getViewModel().repository.adReadyState.observe(this, MainActivityObserver(this, 0))
                                                            }
                                                            this.showDownloadInterstitial()
                                                            try {
                                                                // Uses callback kind 3 here, while onResume uses
                                                                // kind 0 for the same check. A throw is printed and
                                                                // does not stop creation.
                                                                AppUtils.checkNetworkAvailability(this, MainActivityCallback(this, 3))
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }

                                                            if (binding != null) {
                                                                val viewHeader = (binding!!.headerView as ImageView?)
                                                                if (viewHeader != null) {
                                                                    viewHeader.setOnClickListener(
                                                                        MainClickListener(this, 1)
                                                                    )
                                                                }
                                                            }


                                                            // The launching intent's shared text is stored, or
                                                            // null when it is not a plain-text VIEW or SEND
                                                            // intent.
                                                            getViewModel().repository.lastFilePath =
                                                                getSharedText(getIntent())
                                                            // MainActivityDelayedAction runs as a block handed
                                                            // to e_2.X, with Dispatchers.IO as the dispatcher
                                                            // argument.
                                                            e_2.X(
                                                                c_2.a0(this),
                                                                Dispatchers.IO,
                                                                null,
                                                                { MainActivityDelayedAction(this@MainActivity).invoke() },
                                                                2
                                                            )
                                                            // Tab setup is queued through UiThreadRunner after
                                                            // the content view is set.
                                                            UiThreadRunner.run(
                                                                this,
                                                                MainTabSetup(this)
                                                            )
                                                            // Registers the second BadgeObserver kind (1), bound
                                                            // to this activity's lifecycle.
                                                            getViewModel().repository.rewardedState.observe(this,
                                                                MainActivityObserver(this, 1)
                                                            )
                                                            e_2.X(
                                                                c_2.a0(this),
                                                                Dispatchers.Main,
                                                                null,
                                                                { MainActivityFlowCollector2(this@MainActivity).invoke() },
                                                                2
                                                            )
                                                            e_2.X(
                                                                c_2.a0(this),
                                                                Dispatchers.Main,
                                                                null,
                                                                { MainActivityStateCollector(this@MainActivity).collectState() },
                                                                2
                                                            )
                                                            // On API 33 and above, registration goes through
                                                            // VersionCompat.registerNetworkReceiver. Older
                                                            // versions call registerReceiver directly with the
                                                            // same filter.
                                                            if (Build.VERSION.SDK_INT >= 33) {
                                                                VersionCompat.registerNetworkReceiver(
                                                                    this, this.networkReceiver,
                                                                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                                                                )
                                                            } else {
                                                                registerReceiver(
                                                                    this.networkReceiver,
                                                                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                                                                )
                                                            }
                                                            // This is the only successful exit. Any null lookup
                                                            // above skips it and reaches the exception.
                                                            return
                                                        }

                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            }

            // getResourceName returns "package:type/entry". For example, a missing snackFrame
            // yields a message ending in ":id/snackFrame".
            val message =
                "Missing required view with ID: ".plus(
                    view
                        .getResources()
                        .getResourceName(missingViewId)
                )
            throw NullPointerException(message)
        }

/**
 * Created with the activity instance, registered in onCreate after the views are bound, and
 * unregistered in onDestroy.
 */
val networkReceiver = NetworkChangeReceiver()

override fun onDestroy() {
    super.onDestroy()
    // Ad teardown runs only when the activity is not being recreated for a configuration change;
    // the receiver is unregistered in both cases.
    if (!isChangingConfigurations) {
        try {
            // If the ads were already destroyed, the flag is reset to false instead of destroying
            // them a second time.
            if (!getViewModel().repository.adsDestroyed) {
                getViewModel().repository.destroyAds()
            } else {
                getViewModel().repository.adsDestroyed = false
            }
            // Clears the global ad configuration and the repository's native ad so neither
            // outlives this activity. Exceptions from this block are swallowed silently.
            AdConfig.adConfigs = null
            getViewModel().repository.postNativeAd = null

            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered, for example after the early return for a launch from recents. The
                // catch covers that case.
                unregisterReceiver(this.networkReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
    } else {
        try {
            unregisterReceiver(this.networkReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Open dialog fragments are dismissed first, then the new intent's shared text replaces
 * lastFilePath.
 */
override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    val fm = supportFragmentManager
    AppUtils.dismissDialogFragments(fm)
    getViewModel().repository.lastFilePath =
        getSharedText(intent)
    // When the pager is absent or not on page 0, resetPagerPosition is called. That call does
    // nothing while binding is null.
    val viewPager: ViewPager2? = if (binding != null) binding!!.menuView as ViewPager2? else null
    if (viewPager == null || viewPager.currentItem != 0) {
        resetPagerPosition()
    }
    // The event is logged for every new intent, including ones that carried no shared text.
    getViewModel().repository.logSelectContentEvent("share intent")
}

/**
 * Only calls getHomeFragment, and only when pagerAdapter is set, because that getter's cast needs
 * the list to be filled.
 */
override fun onStart2() {
    if (pagerAdapter != null) {
        getHomeFragment().javaClass
    }
}

override fun onFinish() {
    // A duration of 0 equals Toast.LENGTH_SHORT.
    Toast.makeText(
        this, getString(R.string.loginFirst), 0
    ).show()
}

override fun onError(errorMessage: String) {
    // Messages arriving after destruction are dropped, so no link handling starts on a dead
    // activity.
    if (isDestroyed) {
        return
    }
    // The error message is handed to MainLinkHandler.handleLink in a block given to e_2.X, with
    // Dispatchers.Main as the dispatcher argument.
    e_2.X(
        c_2.a0(this),
        Dispatchers.Main,
        null,
        { MainLinkHandler(errorMessage, this@MainActivity).handleLink() },
        2
    )
}

override fun onActivityResult(request: Int, result: Int, data: Intent?) {
    super.onActivityResult(request, result, data)
    // -1 is Activity.RESULT_OK, so only a successful result for request 121221 reaches the body.
    if (request == 121221 && result == -1) {
        getHomeFragment().javaClass
    }
}

override fun onBackPressed() {
    var selectedPosition: Int
    try {
        // When binding or the pager is null, the elvis operator returns and the back press is
        // ignored.
        selectedPosition = if (binding != null) {
            binding!!.menuView as ViewPager2?
        } else {
            null
        }?.currentItem ?: return
       when(selectedPosition){

                // Page 0 finishes the activity only when the home fragment's startAdFlow returns
                // false.
                0 -> {
                    if (pagerAdapter != null) {

                        if (!getHomeFragment().startAdFlow()) {
                            finish()
                        }
                    }
                }

               // Page 1 goes back to page 0 unless the downloads fragment consumed the press by
               // dismissing its selection.
               1->{
                   if (pagerAdapter != null) {

                       if (!getDownloadedFragment().dismissSelectionOnBack()) {
                           resetPagerPosition()
                       }
                   }

               }

               // Page 2 also asks getDownloadedFragment, not getSettingsFragment, before going
               // back to page 0.
               2->{
                   if (pagerAdapter != null) {

                       if (!getDownloadedFragment().dismissSelectionOnBack()) {
                           resetPagerPosition()
                       }
                   }

               }
           }

    } catch (e: Exception) {
        // Any exception in the back handling finishes the activity.
        e.printStackTrace()
        finish()
    }
}


override fun onResume() {
    super.onResume()
    if (binding != null) {
        val root = binding!!.rootLayout
        if (root != null) {
            // The status bar is recolored with theme_orange on every resume, and only when the
            // root layout is available.
            AppUtils.setLightStatusBar(root,
                this,
                ContextCompat.getColor(this, R.color.theme_orange)
            )
        }
    }

    // Re-checks the network on each resume with callback kind 0.
    AppUtils.checkNetworkAvailability(this,
        MainActivityCallback(this, 0)
    )
    // The content view can be lost after the process is restored; rebuild the activity then
    val isViewLost: Boolean
    // The view counts as lost when android.R.id.content or its rootView is missing. For example, a
    // lost content view on the second resume triggers recreate(), but not on the first resume.
    if (findViewById<View>(android.R.id.content) == null) {
        Log.w("isViewLost", "content null")
        isViewLost = true
    } else if (findViewById<View>(android.R.id.content)!!.rootView != null) {
        Log.w("isViewLost", "no all OK")
        isViewLost = false
    } else {
        Log.w("isViewLost", "rootview null")
        isViewLost = true
    }
    if ((isViewLost && !isFirstResume)) {
        recreate()
    } else {
        Log.d("resume", "onResume: viewmodel-> " + getViewModel())
    }
    if (binding != null) {
        var viewPager: ViewPager2 = binding!!.menuView as ViewPager2
        // Runs through AppUtils.postOnView on the pager, so it is queued on the view and not run
        // inline.
        AppUtils.postOnView(viewPager, d0_2(28,
            this, binding!!), this)
    }
    // Cleared last, so the recreate check above still treats this call as the first resume when it
    // is.
    isFirstResume = false
}

/**
 * Returns the Koin-injected AppPrefs, resolved lazily on first access.
 */
fun getTinyDB(): AppPrefs {
    return appPrefs
}

private val appPrefs: AppPrefs by inject()

fun resetPagerPosition() {
    if (binding != null) {
        val viewPager = binding!!.menuView as ViewPager2
        // Posted to the view's queue so the page change runs after the current event. It does
        // nothing while binding is null.
        viewPager.post { viewPager.currentItem = 0 }
    }
}

/**
 * Cleared by hideNoInternetDialog. The field is set outside this class's shown code.
 */
var noInternetDialog: Dialog? = null
// The Home tab's link-check dialog (ClickCallbackLambda CHECKING_URL_DIALOG hands it over).
var checkingUrlDialog: Dialog? = null

/**
 * Does nothing when no dialog is showing, so no toast appears then either. If dismiss throws, the
 * field keeps its old value, but the toast still appears when showToast is true.
 */
fun hideNoInternetDialog(showToast: Boolean) {
    if (noInternetDialog != null) {
        try {
            noInternetDialog!!.dismiss()
            noInternetDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (showToast) {
            Toast.makeText(this, resources.getString(R.string.connectInternet), Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Activity-scoped through androidx viewModels(), which is separate from the Koin-provided
 * DownloadViewModel.
 */
val billingViewModel: BillingViewModel by viewModels()

override fun onPause() {
    super.onPause()
    // Dismisses the rate dialog and unregisters the network callback only when both the callback
    // and the manager are set. Any exception here is swallowed.
    try {
        if (dialog != null) {
            dialog!!.dismiss()
        }

        if (networkCallback != null && connectivityManager != null) {
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
        }
    } catch (e: Exception) {

    }
}

override fun onConfigurationChanged(newConfig: Configuration) {


    super.onConfigurationChanged(newConfig)
}

override fun onTrimMemory(level: Int) {
    super.onTrimMemory(level)
    // Logs every trim level at error priority. Nothing is released here.
    Log.e("ontrim", "onTrimMemory: " + level)
}

companion object {

    @JvmStatic
    fun getSharedText(intent: Intent): String? {
        // A missing action is treated as "", so the check below fails and null is returned.
        val action = intent.action ?: ""
        val type = intent.type

        // Example: an ACTION_SEND intent with type "text/plain" and an EXTRA_TEXT value returns
        // that value. The same intent with "image/jpeg", or one relaunched from recents, returns
        // null, so an old share is not handled again.
        if ((Intent.ACTION_VIEW == action || Intent.ACTION_SEND == action) && type != null) {
            if ("text/plain" == type) {
                val flags = intent.flags
                if ((flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                ) {
                    // If EXTRA_TEXT is absent, the result is null.
                    return intent.getStringExtra(Intent.EXTRA_TEXT)
                }
            }
        }
        return null
    }

    @JvmStatic
    fun updateTabIcons(activity: MainActivity, tab: TabLayout.Tab, isSelected: Boolean) {

        if (activity.binding != null) {
            val tabLayout = activity.binding!!.actionView as TabLayout?
            if (tabLayout != null) {
                if (isSelected) {
                    when (tab.position) {
                        0 -> tab.setIcon(R.drawable.tab_home_ic_selected)
                        1 -> tab.setIcon(R.drawable.tab_downloads_ic_selected)
                        2 -> tab.setIcon(R.drawable.tab_settings_ic_selected_new)
                    }
                } else {
                    when (tab.position) {
                        0 -> tab.setIcon(R.drawable.tab_home_ic)
                        1 -> tab.setIcon(R.drawable.tab_downloads_ic)
                        2 -> tab.setIcon(R.drawable.tab_settings_ic_new)
                    }
                }
            }
        }
    }
}

}
