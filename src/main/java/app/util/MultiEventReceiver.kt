/*
 * Routes received broadcasts to the object held in _role, choosing the reaction by _eventId. Each
 * branch casts _role to a different type, so the id and role passed at construction must match or
 * the cast throws ClassCastException.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.ImagesFragment
import app.ui.VideosFragment
import app.videoplayer.VideoPlayerController

class MultiEventReceiver(
    val _role: Any,
    val _eventId: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val _role = this._role
        // App kinds only (5 player, 6 images, 7 videos); the library receivers merged in here
        // (kinds 0 to 4) are built by nothing in the app.
        when (this._eventId) {
            5 -> {
                // Skipping the sticky broadcast replayed at registration keeps registration itself
                // from toggling playback.
                if (intent != null && Intent.ACTION_HEADSET_PLUG == intent.action && !isInitialStickyBroadcast) {
                    // A state of 0 means the headset was unplugged; a missing extra reads as -1
                    // and is ignored.
                    if (intent.getIntExtra("state", -1) == 0) {
                        (_role as VideoPlayerController).togglePlayPause()
                    }
                }
            }
            6 -> {
                // A null intent or action makes equals return false, so nothing reloads.
                if (intent?.action.equals("NewStatusUpdated")) {
                    (_role as ImagesFragment).loadStatuses()
                }
            }
            else -> {
                if (intent?.action.equals("NewStatusUpdated")) {
                    (_role as VideosFragment).handleDeletedVideo()
                }
            }
        }
    }
}
