// HARNESS STAND-IN (not committed): the quality sheet (home's), an empty dialog on the host.
package app.download3

import androidx.fragment.app.DialogFragment
import app.util.BrowserHost

class VideoQualityBottomSheet(val hostContext: BrowserHost) : DialogFragment()
