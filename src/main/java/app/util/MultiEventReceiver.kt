package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import androidx.work.Logger
import app.network.ConnectivityMonitor
import app.support.IntentCallback
import app.support.NetworkStateTracker
import app.tasks.TaskRunnable
import app.tasks.TaskRunner
import app.ui.ImagesFragment
import app.ui.VideosFragment
import app.videoplayer.VideoPlayerController

/**
 * _eventId picks which type _role is cast to in onReceive; a mismatched pair throws
 * ClassCastException on the first broadcast.
 */
class MultiEventReceiver(
    val _role: Any,
    val _eventId: Int) : BroadcastReceiver() {

    constructor(connectivityMonitor: ConnectivityMonitor) : this(
        _role = connectivityMonitor,
        _eventId = 4
    )

    override fun onReceive(context: Context?, intent: Intent?) {
        val _role = this._role
        when (this._eventId) {
            0 ->
                (_role as BroadcastHandler).onBroadcast()

            1 -> {
                if (intent != null) {
                    (_role as IntentCallback).handleIntent(intent)
                }
            }
            2 -> {
                // Kotlin's nullable equals makes a null intent or action compare false, so those
                // broadcasts are ignored.
                if (intent?.action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Logger.get().j(NetworkStateTracker.TAG, "Network broadcast received")
                    val tracker = _role as NetworkStateTracker
                    tracker.onNetworkChanged(tracker.currentState())
                }
            }
            3 -> {
                val runner = _role as TaskRunner
                // The task is handed to the shared executor rather than run inside onReceive.
                TaskRunner.EXECUTOR.execute(TaskRunnable(runner, 2))
            }
            4 -> {
                if (intent != null) {
                    val action: String? = intent.action
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        // Without the state extra nothing is sent, so the false default never
                        // reaches the handler.
                        if (intent.hasExtra("state")) {
                            val monitor = _role as ConnectivityMonitor
                            val isAirplaneModeOn: Boolean =
                                intent.getBooleanExtra("state", false)
                            val handler: Handler = monitor.handler
                            // Message 10 carries the airplane mode state in arg1.
                            handler.sendMessage(handler.obtainMessage(10, if (isAirplaneModeOn) 1 else 0, 0))
                        }
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                        // A null context throws here; the airplane branch never reads it.
                        val connectivityManager =
                            context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val monitor = _role as ConnectivityMonitor
                        // This is null when no network is active; the null is still sent as the
                        // message object.
                        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                        val handler: Handler = monitor.handler
                        // Message 9 carries the active network info.
                        handler.sendMessage(handler.obtainMessage(9, activeNetwork))
                    }
                }
                return
            }
            5 -> {
                if (intent != null && Intent.ACTION_HEADSET_PLUG == intent.action) {
                    // State 0 means unplugged; a missing extra reads as -1 and is ignored.
                    if (intent.getIntExtra("state", -1) == 0) {
                        (_role as VideoPlayerController).togglePlayPause()
                    }
                }
            }
            6 -> {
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
