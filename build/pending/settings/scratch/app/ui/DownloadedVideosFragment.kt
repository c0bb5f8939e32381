package app.ui
/** scratch: stands for the Downloads tab (downloads area). */
class DownloadedVideosFragment : androidx.fragment.app.Fragment()
