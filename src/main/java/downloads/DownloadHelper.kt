package downloads

import androidx.fragment.app.FragmentActivity

/**
 * Keeps the activity the Home screen's downloads are started from.
 */
class DownloadHelper(val activity: FragmentActivity)
