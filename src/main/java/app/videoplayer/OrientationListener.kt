/*
 * Watches device tilt and gives the activity back to sensor-driven rotation once the device is
 * held the way the player is already laid out.
 */
package app.videoplayer

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.fragment.app.FragmentActivity

class OrientationListener(private val activity: FragmentActivity, private val player: VideoPlayerController) :
    OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        // Angles 0–30, 150–210 and 330 or more count as portrait; 90–120 and 240–300 count as
        // landscape. Other angles, and -1 for unknown, change nothing.
        if (orientation >= 0 && orientation < 31 || orientation >= 330 || 150 <= orientation && orientation < 211) {
            // portrait
            if (player.portrait) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                // Stops the controller's listener after handing rotation back to the sensor.
                player.gestureListener.disable()
            }
        } else if (90 <= orientation && orientation < 121 || 240 <= orientation && orientation < 301) {
            // landscape
            if (!player.portrait) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                player.gestureListener.disable()
            }
        }
    }
}
