package clipboard

import android.widget.Toast
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import home.AdFragment
import kotlin.jvm.internal.Ref

/**
 * Reads the clipboard once the link box can (posted on it) into [text]; a link that passes the
 * silent check is submitted as a browser-sourced download, as examineClipboard does for a given text.
 */
class ClipboardTextCallback(
    private val kind: Int,
    private val text: Ref.ObjectRef<String>,
    private val fragment: AdFragment
) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        text.element = AppUtils.getClipboardText(context)
        if (fragment.checkPastedText(text.element, false)) {
            fragment.viewModel.state.setDownloadSource("browser")
            Toast.makeText(context, fragment.resources.getString(R.string.startingDownload), Toast.LENGTH_SHORT).show()
            fragment.submitLinkFromInput(false)
        }
    }
}
