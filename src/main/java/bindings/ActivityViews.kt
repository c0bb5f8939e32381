package bindings

/**
 * The status saver screen's views (layout fragment_status), as WhatsappStatusActivity looks them up;
 * viewHelper holds the included tab/pager part (callbacks name it adLayout). kind tells the layout.
 */
class ActivityViews(
    val root: Any?,
    val backButton: Any?,
    val infoButton: Any?,
    val iconSwitch: Any?,
    val viewHelper: Any?,
    val appBarLayout: Any?,
    val coordinatorLayout: Any?,
    val toolbarContainer: Any?,
    val cardView: Any?,
    val toolbarTitle: Any?,
    val kind: Int
) {
    val adLayout: Any? get() = viewHelper
}
