package ui.swipe

/** Told when an IconSwitch changes side. */
interface SwipeCallback {
    fun onCheckChanged(side: Side)
}
