/*
 * Defers UI actions in a Runnable whose three untyped slots are read by a kind code. The actions
 * are: switching a ViewPager2 page to the selected tab, updating the main screen's title, badge
 * and page, running JavaScript in a browser web view, or posting an ActionLambda to the UI thread.
 * The creator supplies the arguments up front, and whatever executes the Runnable triggers the
 * work later. Several branches hand further work to UiThreadRunner.run with the activity as the
 * first argument.
 */
package app.emoji

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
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
import content.BrowserContentBinding
import app.database.schema.WorkerBinding
import app.flow2.MainNavigationCheck
import com.google.android.material.tabs.TabLayout.Tab
import app.download4.AppUtils
import kotlin.jvm.internal.Ref

// Runs one of several deferred actions, selected by kind.
class DispatchTask(
   val first: Any?,
   val second: Any?,
   val third: Any?,
   val kind: Int
) : Runnable {

   /**
    * Each kind casts first, second and third to fixed types. A mismatch throws ClassCastException
    * here, when run, not when built. Kinds above 28 take the last branch. (The optimizer had merged
    * library lambdas into kinds 0 to 24; nothing in the app builds those kinds.)
    */
   override fun run() {
      when (kind) {
         // The tab is read from the Ref.ObjectRef when run, not when built, so it reflects
         // whatever tab was stored there afterwards.
         25 -> {
            val binding = first as WorkerBinding
            val currentTab = second as Ref.ObjectRef<Tab?>
            val activity = third as DownloadGuideActivity
            val viewPager = binding.workerFactory as ViewPager2
            val position = currentTab.element?.position
            // An empty tab reference makes position null, so the non-null assertion throws
            // NullPointerException here. Kind 26 falls back to page 0 instead.
            viewPager.currentItem = position!!
            val decorView = activity.window.decorView
            AppUtils.hideKeyboard(decorView)
         }
         // currentTab.element is re-read before each step. Each step has its own null check, so a
         // null tab skips the icon, title and badge steps but still reaches the page switch.
         26 -> {
            val currentTab = first as Ref.ObjectRef<Tab?>
            val views = second as HeaderBinding
            val activity = third as MainActivity
            val selectedTab = currentTab.element
            if (selectedTab != null) {
               MainActivity.updateTabIcons(activity, selectedTab, true)
            }
            val titleTab = currentTab.element
            if (titleTab != null) {
               val position = titleTab.position
               val header = activity.binding
               if (header != null) {
                  val title = header.titleText
                  // Positions 0, 1 and 2 map to the home, downloads and settings strings. Any
                  // other position leaves the title unchanged, as does a null activity.binding.
                  when (position) {
                     0 -> title.text = activity.getString(R.string.home)
                     1 -> title.text = activity.getString(R.string.downloads)
                     2 -> title.text = activity.getString(R.string.settings)
                  }
               }
            }
            val badgeTab = currentTab.element
            // Only when the selected tab is at position 1 is the badge on TabLayout tab 1 cleared
            // and its badgeTextView hidden. Any exception is swallowed, so a failed cast or
            // missing view does not stop the page switch below.
            if (badgeTab != null && badgeTab.position == 1) {
               try {
                  val header = activity.binding
                  val tabLayout = header?.actionView as TabLayout?
                  val downloadsTab = tabLayout?.getTabAt(1)
                  // The badge is detached from its anchor and cleared.
                  downloadsTab?.removeBadge()
                  val badgeView = downloadsTab?.view?.findViewById<ImageView>(R.id.badgeTextView)
                  badgeView?.visibility = View.INVISIBLE
               } catch (e: Exception) {
               }
            }
            val viewPager = views.menuView as ViewPager2
            val pageTab = currentTab.element
            // A null tab selects page 0.
            viewPager.currentItem = pageTab?.position ?: 0
            val decorView = activity.window.decorView
            AppUtils.hideKeyboard(decorView)
            // MainNavigationCheck is handed to UiThreadRunner.run only after the page switch and
            // keyboard hiding.
            UiThreadRunner.run(activity, MainNavigationCheck(currentTab, activity))
         }
         27 -> {
            val newLink = first as String
            val activity = second as TwitterBrowserActivity
            val script = third as String
            // The link is printed to standard output and is not otherwise used in this branch.
            println("ssTwitterLink newLinkIs : $newLink")
            val webView = activity.webView
            // The script runs only when the activity has a web view, and its result goes to
            // CookieCallback(5).
            if (webView != null) {
               webView.evaluateJavascript(script, CookieCallback(5))
            }
         }
         28 -> {
            val activity = first as DownloadedVideosActivity
            val items = second as MutableList<Any?>
            val binding = third as BrowserContentBinding
            // Kind 28 and the fallback branch differ only in activity and binding types and in the
            // ActionLambda kind, 7 versus 8.
            UiThreadRunner.run(activity, ActionLambda(activity, items, binding, 7))
         }
         else -> {
            val activity = first as PrivateVaultActivity
            val items = second as MutableList<Any?>
            val binding = third as HeaderBinding
            UiThreadRunner.run(activity, ActionLambda(activity, items, binding, 8))
         }
      }
   }
}
