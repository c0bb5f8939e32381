package app.emoji

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.b2_2
import androidx.fragment.app.u1_2
import androidx.viewpager2.widget.ViewPager2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1kSDK
import com.appsflyer.internal.AFi1pSDK
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.callbacks.ActionLambda
import threading.UiThreadRunner
import app.binding.HeaderBinding
import app.social.download.CookieCallback
import m.ClientFactory
import n6.BrowserContentBinding
import s.AdViewCallback
import app.database.schema.WorkerBinding
import app.flow2.MainNavigationCheck
import app.ui.tabs.Tab
import app.download4.AppUtils
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

// Runs one of several deferred actions, selected by kind.
class DispatchTask(
   val first: Any?,
   val second: Any?,
   val third: Any?,
   val kind: Int
) : Runnable {

   /**
    * Each kind casts first, second and third to fixed types. A mismatch throws ClassCastException
    * here, when run, not when built. Kinds above 28 take the last branch.
    */
   override fun run() {
      when (kind) {
         0 -> {
            val factory = first as ClientFactory
            val callback = second as com.bumptech.glide.d_2
            val executor = third as ThreadPoolExecutor
            // Any failure, including a missing font provider, goes to the callback and shuts the
            // executor down.
            try {
               val config = com.bumptech.glide.e_2.p(factory.context)
               if (config == null) {
                  throw RuntimeException("EmojiCompat font provider not available on this device.")
               }
               val loader = config.loader as FontMetadataLoader
               // The executor is set under the loader's lock before load() is called.
               synchronized(loader.lock) {
                  loader.executor = executor
               }
               // On success the executor is passed on with the callback and is not shut down here.
               config.loader.load(LoaderCallback(callback, executor))
            } catch (e: Throwable) {
               callback.s0(e)
               executor.shutdown()
            }
         }
         1 -> {
            val awaitingContainerChanges = first as MutableList<Any?>
            val operation = second as b2_2
            // Only an operation still awaiting container changes is removed and passed on, so a
            // second run does nothing.
            if (awaitingContainerChanges.contains(operation)) {
               awaitingContainerChanges.remove(operation)
               androidx.fragment.app.l_2.m(operation)
            }
         }
         2 -> {
            val epicenterView = second as View
            val lastInEpicenterRect = third as Rect
            u1_2.g(lastInEpicenterRect, epicenterView)
         }
         3 -> {
            val controller = first as androidx.fragment.app.l_2
            val view = second as View
            val animationInfo = third as androidx.fragment.app.g_2
            // The view transition is ended before the animation info is notified.
            controller.a.endViewTransition(view)
            animationInfo.a()
         }
         4 -> throw NullPointerException()
         // Kinds 5 to 24 only forward the three values to a static method in this order.
         5 -> com.applovin.exoplayer2.b.g_2.a_2.h(
            first as com.applovin.exoplayer2.b.g_2.a_2,
            second as com.applovin.exoplayer2.v_2,
            third as com.applovin.exoplayer2.c.h_2
         )
         6 -> com.applovin.exoplayer2.d.g_2.a_2.a(
            first as com.applovin.exoplayer2.d.g_2.a_2,
            second as com.applovin.exoplayer2.d.g_2,
            third as Exception
         )
         7 -> com.applovin.exoplayer2.h.q_2.a_2.c(
            first as com.applovin.exoplayer2.h.q_2.a_2,
            second as com.applovin.exoplayer2.h.q_2,
            third as com.applovin.exoplayer2.h.m_2
         )
         8 -> com.applovin.exoplayer2.m.n_2.a_2.i(
            first as com.applovin.exoplayer2.m.n_2.a_2,
            second as com.applovin.exoplayer2.v_2,
            third as com.applovin.exoplayer2.c.h_2
         )
         9 -> com.applovin.impl.adview.l_2.d(
            first as com.applovin.impl.adview.l_2,
            second as List<*>,
            third as AdViewCallback
         )
         10 -> com.applovin.impl.adview.l_2.a(
            first as com.applovin.impl.adview.l_2,
            second as com.applovin.impl.sdk.ad.e_2,
            third as AdViewCallback
         )
         11 -> com.applovin.impl.mediation.d.b_2.c(
            first as com.applovin.impl.mediation.d.b_2,
            second as com.applovin.impl.mediation.b.h_2,
            third as com.applovin.impl.mediation.b.g_2.a_2
         )
         12 -> com.applovin.impl.privacy.a.c_2.f(
            first as com.applovin.impl.privacy.a.c_2,
            second as Activity,
            third as com.applovin.impl.privacy.a.c_2.b_2
         )
         13 -> com.applovin.impl.privacy.a.i_2.c(
            first as com.applovin.impl.privacy.a.i_2,
            second as com.applovin.impl.privacy.a.e_2,
            third as Activity
         )
         14 -> com.applovin.impl.sdk.a.b_2.f(
            first as com.applovin.impl.sdk.a.b_2,
            second as View,
            third as MutableList<Any?>
         )
         15 -> com.applovin.impl.sdk.a.b_2.a(
            first as com.applovin.impl.sdk.a.b_2,
            second as String,
            third as Runnable
         )
         16 -> com.applovin.impl.sdk.b.b_2.e(
            first as com.applovin.impl.sdk.b.b_2,
            second as com.applovin.impl.sdk.ad.e_2,
            third as Runnable
         )
         17 -> com.applovin.impl.sdk.network.f_2.a(
            first as com.applovin.impl.sdk.network.f_2,
            second as com.applovin.impl.sdk.network.h_2,
            third as AppLovinPostbackListener
         )
         18 -> ImageViewUtils.d(first as com.applovin.impl.sdk.n_2, second as Bitmap, third as ImageView)
         19 -> com.applovin.impl.sdk.utils.l_2.K(first as MaxAdReviewListener, second as String, third as MaxAd)
         20 -> AFb1vSDK.a(first as AFb1vSDK, second as Context, third as Intent)
         21 -> AFd1fSDK.b(first as AFd1fSDK, second as Throwable, third as String)
         22 -> AFi1kSDK.b(first as AFi1kSDK, second as AFi1pSDK, third as Runnable)
         23 -> Utils.e(first as Callable<Any>, second as Executor, third as TaskCompletionSource<Any>)
         24 -> ConfigGetParameterHandler.a(first as BiConsumer<Any, Any>, second as String, third as ConfigContainer)
         25 -> {
            val binding = first as WorkerBinding
            val currentTab = second as Ref.ObjectRef<Tab?>
            val activity = third as DownloadGuideActivity
            val viewPager = binding.viewPager as ViewPager2
            val position = currentTab.element?.position
            // A selected tab is required here. With none, position is null and !! throws.
            viewPager.currentItem = position!!
            val decorView = activity.window.decorView
            // The keyboard is hidden after the page switch.
            AppUtils.hideKeyboard(decorView)
         }
         26 -> {
            val currentTab = first as Ref.ObjectRef<Tab?>
            val views = second as HeaderBinding
            val activity = third as MainActivity
            // Selection is updated only when a tab is selected.
            val selectedTab = currentTab.element
            if (selectedTab != null) {
               MainActivity.updateTabSelection(activity, selectedTab, true)
            }
            val titleTab = currentTab.element
            if (titleTab != null) {
               val position = titleTab.position
               val header = activity.binding
               if (header != null) {
                  val title = header.titleView
                  // Positions 0, 1 and 2 set the home, downloads and settings titles. Other
                  // positions leave the title unchanged.
                  when (position) {
                     0 -> title.text = activity.getString(R.string.home)
                     1 -> title.text = activity.getString(R.string.downloads)
                     2 -> title.text = activity.getString(R.string.settings)
                  }
               }
            }
            val badgeTab = currentTab.element
            // Opening the downloads tab (position 1) clears its badge. Exceptions here are caught,
            // so the pager update below still runs.
            if (badgeTab != null && badgeTab.position == 1) {
               try {
                  val header = activity.binding
                  val tabLayout = header?.tabLayout as TabLayout?
                  val downloadsTab = tabLayout?.getTabAt(1)
                  if (downloadsTab != null) {
                     val tabView = downloadsTab.view
                     // The badge is detached only when anchored, and cleared either way.
                     if (tabView.badgeAnchor != null) {
                        tabView.detachBadge()
                     }
                     tabView.badge = null
                  }
                  val badgeView = downloadsTab?.view?.findViewById<ImageView>(R.id.badgeTextView)
                  badgeView?.visibility = View.INVISIBLE
               } catch (e: Exception) {
               }
            }
            val viewPager = views.viewPager as ViewPager2
            val pageTab = currentTab.element
            // With no selected tab the pager goes to page 0.
            viewPager.currentItem = pageTab?.position ?: 0
            val decorView = activity.window.decorView
            AppUtils.hideKeyboard(decorView)
            // The navigation check is handed over last, after the title, badge and pager are
            // updated.
            UiThreadRunner.run(activity, MainNavigationCheck(currentTab, activity))
         }
         27 -> {
            val newLink = first as String
            val activity = second as TwitterBrowserActivity
            val script = third as String
            println("ssTwitterLink newLinkIs : $newLink")
            val webView = activity.webView
            if (webView != null) {
               // The script runs only while the activity still holds a web view.
               webView.evaluateJavascript(script, CookieCallback(5))
            }
         }
         28 -> {
            val activity = first as DownloadedVideosActivity
            val items = second as MutableList<Any?>
            val binding = third as BrowserContentBinding
            // Kind 7 picks the ActionLambda branch for downloaded videos.
            UiThreadRunner.run(activity, ActionLambda(activity, items, binding, 7))
         }
         else -> {
            val activity = first as PrivateVaultActivity
            val items = second as MutableList<Any?>
            val binding = third as HeaderBinding
            // Kind 8 picks the ActionLambda branch for the private vault.
            UiThreadRunner.run(activity, ActionLambda(activity, items, binding, 8))
         }
      }
   }
}
