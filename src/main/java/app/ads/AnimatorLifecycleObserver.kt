/*
 * Ties an animator to a host's lifecycle by pausing it on pause and resuming it on resume. On
 * destroy it marks the host inactive through AdErrorFactory, removes the animator's update
 * listeners and clears animatorRef. The refs are shared holders, so each callback reads whichever
 * element they hold at that moment.
 */
package app.ads

import android.animation.ValueAnimator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.BrowserHost
import app.network.exchange.AdErrorFactory
import app.view.traversal.ActionHolder
import kotlin.jvm.internal.Ref

class AnimatorLifecycleObserver(private val elementRef: Ref.ObjectRef<ActionHolder?>, private val activity: BrowserHost, private val animatorRef: Ref.ObjectRef<ValueAnimator?>) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) { elementRef.element?.animator?.resume() }
    override fun onPause(owner: LifecycleOwner) { elementRef.element?.animator?.pause() }
    override fun onDestroy(owner: LifecycleOwner) {
        AdErrorFactory.setActive(activity, false)
        elementRef.element?.animator?.removeAllUpdateListeners()
        animatorRef.element = null
    }
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
