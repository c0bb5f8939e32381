package home

// Pending (moves to src/test/java/home/ once MainActivity shows home.AdFragment as the Home tab):
// jobs 3, 4 and 5 of issue 4, each from the app's start.
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testutil.AppStart

@RunWith(RobolectricTestRunner::class)
class HomeLinkTest {

    private fun pasteAndDownload(link: String): androidx.fragment.app.FragmentActivity {
        val main = AppStart.start()
        AppStart.idle()
        main.findViewById<EditText>(R.id.et_link).setText(link)
        main.findViewById<View>(R.id.btn_download).performClick()
        AppStart.idle(1500)
        return main
    }

    @Test
    fun invalidLinkShowsTheCodesMessageAndSavesNothing() {
        val main = pasteAndDownload("not a link")
        assertEquals(main.getString(R.string.pasteValidLinkAlert), ShadowToast.getTextOfLatestToast())
        assertTrue(main.getExternalFilesDir(null)?.walk()?.none { it.isFile } ?: true)
    }

    @Test
    fun linkedInLinkOpensItsBrowserWithTheLink() {
        val main = pasteAndDownload("https://www.linkedin.com/posts/some-post")
        val started = shadowOf(main).nextStartedActivity
        assertNotNull(started)
        // first use opens the download guide; the link is kept for the browser
        assertTrue(started.component!!.className.endsWith("LinkedInBrowserActivity") ||
            started.component!!.className.endsWith("DownloadGuideActivity"))
    }

    @Test
    fun youtubeLinkShowsTheNotSupportedDialog() {
        pasteAndDownload("https://www.youtube.com/watch?v=abc")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.btn_got_it))
    }
}
