package app.actions

/**
 * GuideButtonClickListener's kinds under the name their UI-thread callers use: run as a one-argument
 * action (UiThreadRunner, dialogs' callbacks) or posted as a Runnable (NativeAdListener's kind 25,
 * which gets its activity as [second]).
 */
class ActionHandler(kind: Int, first: Any?, second: Any?) : GuideButtonClickListener(kind, first, second), Runnable {
    override fun run() {
        invoke(second)
    }
}
