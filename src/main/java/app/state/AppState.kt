package app.state

/** The app's process-wide state: one instance, made on first use (ServiceFactory.getInstance). */
class AppState {
    companion object {
        var instance: AppState? = null

        /** Once set, browsers no longer replay the links left pending for them. */
        var isInitialized = false
    }
}
