package app.util

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that host ads and the download sheet (the browsers, the player, the status
 * saver): full-screen ads, their loading dialog and the quality sheet take it as their activity.
 */
open class BrowserHost : AppCompatActivity() {
    open val logTag = "BrowserHost"
}
