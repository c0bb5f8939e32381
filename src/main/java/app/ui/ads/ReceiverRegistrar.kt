package app.ui.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** Registers an app-internal receiver (not exported), as API 33 and up require it to be said. */
object ReceiverRegistrar {
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}
