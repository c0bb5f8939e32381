/*
 * Walks the Settings tab and the header buttons of MainActivity. Each action is checked by the
 * Intent it starts, and that Intent is then run with AppStart.launch to drive the screen it opens.
 * Rows are found by their shown title in SettingsAdapter's items, scrolled into view and clicked,
 * so tests name rows by string resource rather than by position. nextStartedActivity removes the
 * Intent it returns, so each read gets the activity started by the action just before it, and a
 * second read returns null.
 */
package settings

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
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
import testutil.AppStart

/** The Settings tab and the screens it (and the header) opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private fun idle(ms: Long = 500) = AppStart.idle(ms)

    /** The main screen, as the start reaches it (MainActivity). */
    private fun main(): MainActivity = AppStart.start() as MainActivity

    /** Picks the Settings tab and returns its list. */
    private fun settingsList(main: MainActivity): RecyclerView {
        // Tab 2 is Settings; the idle lets the fragment create its list before it is looked up.
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(2)!!.select()
        idle(1000)
        return main.findViewById(R.id.settingOptionsList)
    }

    /** The row titled [title], scrolled into view as the user scrolls to it. */
    private fun row(list: RecyclerView, title: String): View {
        // indexOfFirst gives -1 when no row has the title, which becomes an AssertionError naming
        // it.
        val index = (list.adapter as SettingsAdapter).items.indexOfFirst { (it as app.ui.adapters.SettingsItem).title == title }
        if (index < 0) throw AssertionError("no settings row $title")
        // Scrolling first makes the row's view holder bound, so the lookup below finds it.
        list.scrollToPosition(index)
        idle()
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Taps the settings row whose title is [title]. */
    private fun tapRow(list: RecyclerView, title: String) {
        row(list, title).performClick()
        idle()
    }

    private fun rowText(list: RecyclerView, title: String): String =
        row(list, title).findViewById<TextView>(R.id.description).text.toString()

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun job1_languageChosenInSettingsIsStoredAndShown() {
        val main = main()
        tapRow(settingsList(main), str(R.string.language_selection))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(LanguageSettingsActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("isFromSettings", false))

        val language = AppStart.launch(open) as LanguageSettingsActivity
        idle()
        val rows = language.findViewById<RecyclerView>(R.id.languageList)
        // The first Save comes before any language is picked.
        language.findViewById<View>(R.id.btnSave).performClick()   // nothing picked yet: Save does nothing
        assertEquals(null, shadowOf(language).nextStartedActivity)
        // Position 1 in the language list is the Spanish entry.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()                             // Español
        language.findViewById<View>(R.id.btnSave).performClick()
        idle()

        val home = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val stored = app.download2.AppPrefs(RuntimeEnvironment.getApplication())
        // Both the locale code and the display name are stored, under separate preference keys.
        assertEquals("es", stored.getString("Locale.Helper.Selected.Language"))
        assertEquals("Español", stored.getString("SelectedLanguageName"))
        // The main screen the Save opened takes the locale and shows the choice in its Settings tab.
        val next = AppStart.launch(home) as MainActivity
        idle()
        // The relaunched main screen has applied the stored locale to its configuration.
        assertEquals("es", next.resources.configuration.locales[0].language)
        assertEquals("Español", rowText(settingsList(next), str(R.string.language_selection)))
        // Opened again from Settings and left with back, the screen keeps the choice.
        tapRow(settingsList(next), str(R.string.language_selection))
        val again = AppStart.launch(shadowOf(next).nextStartedActivity) as LanguageSettingsActivity
        idle()
        // Back without a new pick leaves both stored values as they were.
        again.onBackPressed()
        assertEquals("es", stored.getString("Locale.Helper.Selected.Language"))
        assertEquals("Español", stored.getString("SelectedLanguageName"))
    }

    @Test
    fun firstRunLanguageScreenKeepsTheTappedLanguageOnBack() {
        // The splash opens the screen so on a first run (when an ad for it is ready).
        val language = AppStart.launch(Intent(RuntimeEnvironment.getApplication(), LanguageSettingsActivity::class.java)) as LanguageSettingsActivity
        idle()
        language.findViewById<RecyclerView>(R.id.languageList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // Español
        language.onBackPressed()
        idle()
        // On this path back stores the tapped language rather than discarding it.
        assertEquals("es", app.download2.AppPrefs(RuntimeEnvironment.getApplication()).getString("Locale.Helper.Selected.Language"))
        // Home opens once.
        assertEquals(MainActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        // The second read is null, so exactly one activity was started.
        assertEquals(null, shadowOf(language).nextStartedActivity)
    }

    @Test
    fun job2_guideFromSettingsAndFromTheHeaderShowsItsStepsAndPages() {
        // DEFAULT_POSITION is static, so a value left by another test would carry over; it is
        // reset before any guide screen starts.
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
        // Six platform tabs are expected.
        assertEquals(6, tabs.tabCount)
        val step = guide.findViewById<TextView>(R.id.txtDescription)
        assertEquals(str(R.string.fb_totorial_descreption_1), step.text.toString())
        // Next moves the step pager on, so the description shows the second step's text.
        guide.findViewById<View>(R.id.btnNext).performClick()       // the step pager pages on
        idle()
        assertEquals(str(R.string.fb_totorixal_descreption_2), step.text.toString())
        tabs.getTabAt(1)!!.select()                                  // Instagram's steps
        idle(300)
        // Selecting tab 1 moves the page pager to the same index.
        assertEquals(1, guide.findViewById<ViewPager2>(R.id.guidePager).currentItem)
        guide.findViewById<View>(R.id.guideBackButton).performClick()
        // The back button finishes the guide rather than going to another screen.
        assertTrue(guide.isFinishing)
    }

    @Test
    fun job3_premiumFromTheHeaderShowsThePlansAndAPurchaseStaysUnpaid() {
        val main = main()
        main.findViewById<View>(R.id.btnOpenSubs).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, open.component!!.className)
        // The extra marks the screen as opened from the main screen.
        assertTrue(open.getBooleanExtra("isFromMainScreen", false))

        val premium = AppStart.launch(open) as SubscriptionActivity
        idle(1000)
        // The store lists no products: the plans keep their titles and show no price.
        assertEquals(str(R.string.monthlysubs), premium.binding!!.monthlyTitle.text.toString())
        // With no store products, the price text stays empty.
        assertEquals("", premium.binding!!.monthlyPrice.text.toString())
        premium.binding!!.lifetimeCard.performClick()
        premium.binding!!.continueButton.performClick()
        premium.binding!!.restoreButton.performClick()
        idle(1000)
        // Choosing a plan, continuing and restoring all leave the user without premium.
        assertFalse(AppUtils.isPremiumUser(premium))
        premium.binding!!.closeButton.performClick()
        assertTrue(premium.isFinishing)
    }

    /**
     * Opens the rate dialog from Settings and taps star number stars; children are zero-based, so
     * 5 stars taps child 4. The dialog is closed by then, and the Intent it started is returned.
     */
    private fun rate(main: MainActivity, stars: Int): Intent {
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
        // The feedback email reports the device's memory.
        val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reports 1 GiB available of 4 GiB total (1L shl 30 is 1073741824 bytes) for the feedback
        // email to read.
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 1L shl 30; totalMem = 4L shl 30 })
        val main = main()
        val store = rate(main, 5)
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Five stars open the app's own store page, addressed by its package name.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().packageName, store.dataString)

        // Four stars also go to the store.
        assertEquals("market", rate(main, 4).data!!.scheme)   // 4 stars is already "high"

        val chooser = rate(main, 2)
        // Two stars open a chooser wrapping a send Intent rather than the store.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        // The first recipient is the app's feedback address resource.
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
        // The shared text contains the app's share link resource.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(str(R.string.shareLink)))

        tapRow(list, str(R.string.paymentssubs))              // Payment: the store's subscriptions page
        // The Payment row opens the store's subscriptions page by its fixed URL.
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(main).nextStartedActivity.dataString)

        tapRow(list, str(R.string.privacy_policies))
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // Privacy opens a view Intent on the policy link resource.
        assertEquals(str(R.string.privacyPolicyLink), privacy.dataString)
    }
}
