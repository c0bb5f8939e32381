package app.download4

/**
 * The status saver's shown tab and list sizes. A tab name ("Images", "Videos", "Saved") posted to
 * events lets WhatsappStatusActivity decide whether the native ad shows; the screens post it
 * through analytics, instance or logger (the same poster under the names they use).
 */
object AnalyticsTracker {
    @JvmField
    val events = androidx.lifecycle.g0_2<String>()

    object TabEvents {
        fun logScreen(tab: String) = events.postValue(tab)
        fun logEvent(tab: String) = events.postValue(tab)
        fun log(tab: String) = events.postValue(tab)
        fun i(tab: String) = events.postValue(tab)
    }

    val analytics get() = TabEvents
    val instance get() = TabEvents
    val logger get() = TabEvents

    /** Images listed (the Images tab). */
    var imageCount = 0

    /** Videos listed (the Videos tab). */
    var totalVideos = 0

    /** Saved statuses listed (the Saved tab). */
    var eventCount = 0

    var tabIndex = 0
    var previousCount = 0

    val statusSaverImageListSize get() = imageCount
    val statusSaverVideoListSize get() = totalVideos
    val statusSaverSavedListSize get() = eventCount
}
