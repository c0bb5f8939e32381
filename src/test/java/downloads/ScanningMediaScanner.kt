package downloads

import android.content.Context
import android.media.MediaScannerConnection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's media scanner for the tests: every path scanned is reported back at once. */
@Implements(MediaScannerConnection::class)
class ScanningMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context?, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            paths?.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}
