/*
 * Drives the app from its launcher icon through AppStart, which builds each started activity and
 * advances the main looper in clock steps. It then checks what a user meets: the first-launch Get
 * Started gate, a later launch that moves on by itself, the three main tabs and their toolbar
 * titles, the back-button exit flow, a push message turned into a notification, and a shared link
 * reaching Home. The tests rest on AppStart.idle to let timers, background work and dialogs settle
 * before asserting, so the idle lengths decide how far each flow has run.
 */
package shell

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ui.DownloadedVideosFragment
import app.ui.SettingsFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import com.google.android.material.tabs.TabLayout
import home.AdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.dialogs.RateUsDialog
import testutil.AppStart
import testutil.localServer
import java.io.ByteArrayOutputStream

/** The start's jobs, each from the launcher as a user does them. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * Both helpers look the view up by id on the activity passed in, so they read that screen's
     * current views.
     */
    private fun tabs(main: MainActivity) = main.findViewById<TabLayout>(R.id.mainTabLayout)
    private fun pager(main: MainActivity) = main.findViewById<ViewPager2>(R.id.mainViewPager)

    @Test
    fun firstLaunchGetStartedLeadsToTheMainScreenWithThreeTabs() {
        // The app's network check sees validated Wi-Fi only after this; Robolectric's network
        // starts offline.
        AppStart.online()
        val splash = AppStart.launchLauncher()
        assertTrue(splash is SplashActivity)
        // Four seconds of looper time lets the splash's timers run, and the null from follow
        // proves the splash started nothing while Get Started waited.
        AppStart.idle(4000)
        val getStarted = AppStart.getStartedButton(splash)
        assertNotNull("a first launch asks for Get Started", getStarted)
        assertNull(AppStart.follow(splash))

        getStarted!!.performClick()
        // The click was already made, so toMain only follows the started activities until
        // MainActivity shows.
        val main = AppStart.toMain(splash, pressGetStarted = false) as MainActivity
        assertEquals(3, tabs(main).tabCount)
        val pages = main.pagerAdapter!!.fragments
        assertTrue(pages[0] is AdFragment)
        assertTrue(pages[1] is DownloadedVideosFragment)
        assertTrue(pages[2] is SettingsFragment)
        // Home, page 0, is the page the main screen opens on, and its fragment must be resumed,
        // not just created.
        assertEquals(0, pager(main).currentItem)
        assertTrue(pages[0].isResumed)
    }

    @Test
    fun laterLaunchMovesOnByItself() {
        // No online() here: a later launch must reach MainActivity on Robolectric's offline
        // network as well.
        AppStart.setLaterLaunch()
        val splash = AppStart.launchLauncher()
        AppStart.idle(500)
        assertNull("no Get Started after the first launch", AppStart.getStartedButton(splash))
        val main = AppStart.toMain(splash, pressGetStarted = false)
        assertTrue(main is MainActivity)
    }

    @Test
    fun tabsSwitchBetweenHomeDownloadsAndSettings() {
        val main = AppStart.start() as MainActivity
        val title = main.findViewById<TextView>(R.id.tvToolbarTitle)
        val names = listOf(R.string.home, R.string.downloads, R.string.settings)
        // The order 1, 2, 0 visits each tab once and ends by jumping back to Home from the last
        // tab; names is indexed by tab position, so position 2 expects the settings title.
        for (position in listOf(1, 2, 0)) {
            tabs(main).getTabAt(position)!!.select()
            AppStart.idle(1000)
            assertEquals(position, pager(main).currentItem)
            assertEquals(main.getString(names[position]), title.text.toString())
            assertTrue(main.pagerAdapter!!.fragments[position].isResumed)
        }
    }

    @Test
    fun backOnDownloadsReturnsHomeAndBackOnHomeLeaves() {
        val main = AppStart.start() as MainActivity
        tabs(main).getTabAt(1)!!.select()
        AppStart.idle(500)
        // Back on Downloads moves the pager to Home instead of leaving, so isFinishing stays
        // false.
        main.onBackPressed()
        AppStart.idle(500)
        assertEquals(0, pager(main).currentItem)
        assertFalse(main.isFinishing)

        // Home, before a star was given: the exit flow shows the rate prompt (no exit ad from
        // the ad stand-in, so no exit sheet).
        main.onBackPressed()
        AppStart.idle(1000)
        // The latest dialog must be the RateUsDialog, shown, with its positive button labelled
        // with the exit string.
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt is RateUsDialog && prompt.isShowing)
        assertEquals(main.getString(R.string.exit), prompt.findViewById<TextView>(R.id.btn_positive).text.toString())
        prompt.dismiss()
        AppStart.idle(1000)

        // Once a star was given: "tap again to exit", and a second back leaves.
        AppStart.setPrefs("starClicked" to true)
        // With starClicked true, the first back only shows the tap-to-exit toast; a second back
        // one idle second later finishes the activity.
        main.onBackPressed()
        AppStart.idle(1000)
        assertEquals(main.getString(R.string.taptoexit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        AppStart.idle(1000)
        assertTrue(main.isFinishing)
    }

    @Test
    fun pushMessageShowsItsNotificationThatOpensItsLink() {
        AppStart.start()
        // An 8x8 PNG encoded in memory is the only content the local server serves; the handler
        // returns null for any path not ending in .png.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val server = localServer { if (it.endsWith(".png")) png else null }
        // The icon and feature URLs below point at this server, so the notification's images load
        // locally.
        val images = "http://127.0.0.1:${server.address.port}"
        val context = RuntimeEnvironment.getApplication()
        // The extras carry the message fields; notificationId 77 is the id the shown notification
        // is looked up by below.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
            .putExtra("targetUrl", "https://www.instagram.com/").putExtra("title", "New in the app")
            .putExtra("shortDesc", "Save reels in one tap").putExtra("notificationId", "77")
            .putExtra("iconUrl", "$images/icon.png").putExtra("featureUrl", "$images/feature.png")
        // the system creates the manifest's image-loader provider and starts the service it declares for the push's action
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // The service class is resolved from the manifest by the push action rather than named, so
        // the test starts whichever service the manifest declares for it.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(context.packageManager.resolveService(push, 0)!!.serviceInfo.name) as Class<Service>
        // create then startCommand with flags 0 and startId 1, as the system delivers a start.
        Robolectric.buildService(type, push).create().startCommand(0, 1)
        // Two seconds of looper time, with the real waits idle adds, let the image downloads
        // finish before the server stops.
        AppStart.idle(2000)
        server.stop(0)
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(77)
        // The notification's custom RemoteViews are inflated into a new FrameLayout so their texts
        // can be read.
        val view = shown.contentView.apply(context, FrameLayout(context))
        assertEquals("New in the app", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Save reels in one tap", view.findViewById<TextView>(R.id.tv_short_desc).text.toString())
        // Tapping the notification must open targetUrl, carried as the data of the PendingIntent's
        // saved intent.
        assertEquals("https://www.instagram.com/", shadowOf(shown.contentIntent).savedIntent.dataString)
    }

    @Test
    fun sharedLinkReachesHomesLinkFlow() {
        AppStart.setLaterLaunch()
        val link = "https://www.instagram.com/reel/Cabc123/"
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            .setClassName(RuntimeEnvironment.getApplication(), AppStart.MAIN_ACTIVITY)
        // launch builds MainActivity straight from the share intent, without the splash, as the
        // system does for a share target.
        val main = AppStart.launch(share) as MainActivity
        AppStart.idle(1000)
        // Home's link flow takes the shared link into its field and checks it; for an Instagram
        // link that opens the Instagram browser with it.
        val home = main.getHomeFragment()
        // Either outcome passes: the link left in Home's field, or an activity started with it in
        // its PastedUrlIntent extra, which follow builds when one was started.
        val opened = AppStart.follow(main)
        assertTrue(
            link == home.binding?.etLink?.text.toString() || opened?.intent?.getStringExtra("PastedUrlIntent") == link
        )
    }
}
