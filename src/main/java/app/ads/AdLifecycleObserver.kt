package app.ads

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class AdLifecycleObserver(
    private val container: FrameLayout?,
    private val observerRef: Ref.ObjectRef<DefaultLifecycleObserver>,
    private val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    /**
     * The container is emptied, and the observer in observerRef is removed from this.owner's lifecycle.
     * That is the owner captured at construction, not the one passed in.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        container?.removeAllViews()

        observerRef.element?.let {
            this.owner.lifecycle.removeObserver(it)
        }
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
