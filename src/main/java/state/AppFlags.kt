package state

/**
 * App-wide switch: false while a shared link is handled, so no app-open ad covers it.
 */
object AppFlags {
    @JvmStatic
    var isEnabled = true
}
