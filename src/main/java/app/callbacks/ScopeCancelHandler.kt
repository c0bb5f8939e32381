/*
 * Fails an update message's ack when its scope ends, so its awaiter gets an exception; other
 * messages are ignored.
 */
package app.callbacks

import java.util.concurrent.CancellationException

class ScopeCancelHandler : (Message, Throwable?) -> Unit {
    override fun invoke(msg: Message, cause: Throwable?) {
        if (msg is UpdateMessage) {
            // With no cause, a CancellationException is used instead.
            val error = cause
                ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            (msg.ack as kotlinx.coroutines.CompletableDeferred<*>).completeExceptionally(error)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ScopeCancelHandler()
    }
}
