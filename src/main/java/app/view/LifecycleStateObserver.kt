/*
 * Keeps an observer in an ObserverRegistry's list only while a lifecycle is at or above a given
 * state, and runs onDispatch after each add or remove.
 */
package app.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
        private val dispatcher: ObserverRegistry, private val state: Lifecycle.State,
        private val observer: LazyInitializer) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only CREATED, STARTED and RESUMED have a target event; for any other state nothing is
        // ever added.
        val targetState = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        dispatcher.run {
            val dispatchCallback = onDispatch
            val observers = this.observers
            when {
                event == targetState -> {
                    observers.add(observer)
                    dispatchCallback.run()
                }
                // For CREATED, downFrom also gives ON_DESTROY, but this branch comes first, so
                // removeObserver runs and onDispatch does not.
                event == Lifecycle.Event.ON_DESTROY -> {
                    removeObserver(observer)
                }
                event == Lifecycle.Event.downFrom(state) -> {
                    observers.remove(observer)
                    dispatchCallback.run()
                }
            }
        }
    }
}
