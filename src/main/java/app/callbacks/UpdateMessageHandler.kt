/*
 * Handles one queued store message: reads may wait for the state to load, and updates go to the
 * store's update handler.
 */
package app.callbacks

class UpdateMessageHandler(
    private val store: FileDataStore
) : suspend (Message) -> Unit {
    override suspend fun invoke(msg: Message) {
        if (msg is ReadMessage) {
            when (val projectionValue = store.state.value) {
                is DataState -> {}

                is ReadExceptionState -> if (projectionValue === msg.lastState) {
                    store.awaitState()
                }

                UninitializedState -> store.awaitState()

                is FinalState -> throw IllegalStateException("Can't read in final state.")

                else -> {}
            }
        } else if (msg is UpdateMessage) {
            store.handleUpdate(msg)
        }
    }
}
