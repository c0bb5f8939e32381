/*
 * Checks what Home does with a link typed into its box: an invalid one raises a toast, a LinkedIn
 * link opens a browser screen of its own, and a YouTube link opens a not-supported dialog. A link
 * copied while offline is taken once the network callbacks report the network back. The download
 * helper sets the text, presses Download and idles 1.5 s so posted work runs before the
 * assertions.
 */
package home

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.download2.AppPrefs
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.AppStart

/**
 * A link typed into Home's box and Download pressed.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLinkTest {

    private fun home(): FragmentActivity = AppStart.start()

    private fun download(main: Activity, link: String) {
        main.findViewById<EditText>(R.id.et_link).setText(link)
        main.findViewById<View>(R.id.btn_download).performClick()
        AppStart.idle(1500)
    }

    @Test
    fun invalidLinkShowsTheCodesMessageAndStartsNothing() {
        val main = home()
        download(main, "not a link")
        // The toast text is compared with the app's own string resource, so the check holds in any
        // locale.
        assertEquals(main.getString(R.string.pasteValidLinkAlert), ShadowToast.getTextOfLatestToast())
        // Nothing is started, so the invalid link stops at the toast.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun linkedInLinkOpensItsBrowserWithTheLink() {
        val link = "https://www.linkedin.com/posts/someone_video-activity-1"
        // Set and committed before home() starts, so the LinkedIn tutorial stays hidden and the
        // click goes straight to the browser.
        AppPrefs(RuntimeEnvironment.getApplication()).prefs!!.edit().putBoolean("LinkedinTutorialShown", true).commit()
        val main = home()
        download(main, link)
        val started: Intent = shadowOf(main).nextStartedActivity
        assertTrue(started.component!!.className.endsWith(".browsers.LinkedInBrowserActivity"))
        // The browser receives the link unchanged under the "PastedUrlIntent" extra.
        assertEquals(link, started.getStringExtra("PastedUrlIntent"))
    }

    @Test
    fun deletingACharacterKeepsTheDownloadButton() {
        val main = home()
        val box = main.findViewById<EditText>(R.id.et_link)
        box.setText("https://www.instagram.com/p/abc")
        // Removes only the last character, leaving a partial link in the box.
        box.text.delete(box.length() - 1, box.length())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_download).visibility)
    }

    @Test
    fun aLinkCopiedWhileOfflineIsTakenWhenTheNetworkReturns() {
        val main = home()
        val manager = main.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        // Iterates a copy of the registered callbacks and tells each one the network is lost, as
        // the platform would.
        shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(network) }
        AppStart.idle(500)
        val link = "https://www.linkedin.com/posts/someone_video-activity-1"
        // The link is copied while the app still believes it is offline.
        main.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", link))
        // Reporting the network as available again is what makes Home read the clipboard.
        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(network) }
        AppStart.idle(1500)
        // Home reads the clipboard again and starts on the link.
        assertEquals(main.getString(R.string.startingDownload), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun youtubeLinkShowsTheNotSupportedDialog() {
        val main = home()
        download(main, "https://www.youtube.com/watch?v=abc")
        // getLatestDialog returns null if no dialog was shown, which the next assertion catches.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.btn_got_it))
        assertNull(shadowOf(main).nextStartedActivity)
        // The got-it button dismisses the dialog.
        dialog.findViewById<View>(R.id.btn_got_it).performClick()
        assertFalse(dialog.isShowing)
    }
}
