package settings

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.RateUsDialog
import app.download4.AppUtils
import app.model.Platform
import app.ui.adapters.SettingsAdapter
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.CustomRatingView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LanguageSettingsActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.AppStart
import java.time.Duration

/** Issue 10's jobs: the Settings tab and the screens it (and the header) opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The main screen, as the start reaches it (MainActivity). */
    private fun main(): MainActivity =
        AppStart.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity

    /** Picks the Settings tab and returns its list. */
    private fun settingsList(main: MainActivity): RecyclerView {
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(2)!!.select()
        idle()
        val list = main.findViewById<RecyclerView>(R.id.settingOptionsList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /** Taps the settings row whose title is [title]. */
    private fun tapRow(list: RecyclerView, title: String) {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(R.id.title).text == title) { row.performClick(); idle(); return }
        }
        throw AssertionError("no settings row $title")
    }

    private fun rowText(list: RecyclerView, title: String): String {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(R.id.title).text == title) return row.findViewById<TextView>(R.id.description).text.toString()
        }
        throw AssertionError("no settings row $title")
    }

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun job1_languageChosenInSettingsIsStoredAndShown() {
        val main = main()
        tapRow(settingsList(main), str(R.string.language_selection))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(LanguageSettingsActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("isFromSettings", false))

        val language = AppStart.launch(open) as LanguageSettingsActivity
        val rows = language.findViewById<RecyclerView>(R.id.languageList)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        language.findViewById<View>(R.id.btnSave).performClick()   // nothing picked yet: Save does nothing
        assertEquals(null, shadowOf(language).nextStartedActivity)
        rows.getChildAt(1).performClick()                             // Español
        language.findViewById<View>(R.id.btnSave).performClick()
        idle()

        val home = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().packageName, 0)
        val stored = app.download2.AppPrefs(RuntimeEnvironment.getApplication())
        assertEquals("es", stored.getString("Locale.Helper.Selected.Language"))
        assertEquals("Español", stored.getString("SelectedLanguageName"))
        // The main screen the Save opened shows the choice in its Settings tab.
        assertEquals("Español", rowText(settingsList(AppStart.launch(home) as MainActivity), str(R.string.language_selection)))
    }

    @Test
    fun job2_guideFromSettingsAndFromTheHeaderShowsItsStepsAndPages() {
        DownloadGuideActivity.DEFAULT_POSITION = Platform.ALL      // as a fresh start has it
        val main = main()
        tapRow(settingsList(main), str(R.string.guide))
        val fromSettings = shadowOf(main).nextStartedActivity
        assertEquals(DownloadGuideActivity::class.java.name, fromSettings.component!!.className)
        main.findViewById<View>(R.id.btnDownloadGuide).performClick()
        val fromHeader = shadowOf(main).nextStartedActivity
        assertEquals(DownloadGuideActivity::class.java.name, fromHeader.component!!.className)

        val guide = AppStart.launch(fromHeader) as DownloadGuideActivity
        idle()
        val tabs = guide.findViewById<TabLayout>(R.id.guideTabLayout)
        assertEquals(6, tabs.tabCount)
        val step = guide.findViewById<TextView>(R.id.txtDescription)
        assertEquals(str(R.string.fb_totorial_descreption_1), step.text.toString())
        guide.findViewById<View>(R.id.btnNext).performClick()       // the step pager pages on
        idle()
        assertEquals(str(R.string.fb_totorixal_descreption_2), step.text.toString())
        tabs.getTabAt(1)!!.select()                                  // Instagram's steps
        idle(300)
        assertEquals(1, guide.findViewById<ViewPager2>(R.id.guidePager).currentItem)
        guide.findViewById<View>(R.id.guideBackButton).performClick()
        assertTrue(guide.isFinishing)

        // A platform's first use (home sets the platform): its page first, Continue opens its browser.
        DownloadGuideActivity.DEFAULT_POSITION = Platform.INSTAGRAM
        val first = AppStart.launch(Intent(main, DownloadGuideActivity::class.java)) as DownloadGuideActivity
        idle(300)
        assertEquals(str(R.string.insta_totorial_descreption_1), first.findViewById<TextView>(R.id.txtDescription).text.toString())
        first.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(InstagramBrowserActivty::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
        DownloadGuideActivity.DEFAULT_POSITION = Platform.ALL
    }

    /** The device is on Wi-Fi (the premium button works only online). */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun job3_premiumFromTheHeaderShowsThePlansAndAPurchaseStaysUnpaid() {
        online()
        val main = main()
        main.findViewById<View>(R.id.btnOpenSubs).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("isFromMainScreen", false))

        val premium = AppStart.launch(open) as SubscriptionActivity
        idle(1000)
        // The store lists no products: the plans keep their titles and show no price.
        assertEquals(str(R.string.monthlysubs), premium.binding!!.monthlyTitle.text.toString())
        assertEquals("", premium.binding!!.monthlyPrice.text.toString())
        premium.binding!!.lifetimeCard.performClick()
        premium.binding!!.continueButton.performClick()
        premium.binding!!.restoreButton.performClick()
        idle(1000)
        assertFalse(AppUtils.isPremiumUser(premium))
        premium.binding!!.closeButton.performClick()
        assertTrue(premium.isFinishing)
    }

    private fun rate(stars: Int): Intent {
        // The feedback email reports the device's memory.
        val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 1L shl 30; totalMem = 4L shl 30 })
        val main = main()
        tapRow(settingsList(main), str(R.string.rate_us))
        val dialog = ShadowDialog.getLatestDialog() as RateUsDialog
        val ratingBar = dialog.findViewById<CustomRatingView>(R.id.ratingBar)
        ratingBar.getChildAt(stars - 1).performClick()
        idle(500)
        assertFalse(dialog.isShowing)
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun job4_fiveStarsOpenTheStoreTwoStarsTheFeedbackEmail() {
        val store = rate(5)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().packageName, store.dataString)

        val chooser = rate(2)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(str(R.string.feedbackEmail), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun job5_shareOpensAChooserPrivacyABrowser() {
        val main = main()
        val list = settingsList(main)
        tapRow(list, str(R.string.share))
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(str(R.string.shareLink)))

        tapRow(list, str(R.string.privacy_policies))
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(str(R.string.privacyPolicyLink), privacy.dataString)
    }
}
