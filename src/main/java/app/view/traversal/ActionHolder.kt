package app.view.traversal

import android.animation.ValueAnimator

/**
 * An animated view's running animator (paused and resumed with the host's lifecycle by
 * AnimatorLifecycleObserver) and the action to run when its animation ends (TaggedAnimatorListener 12).
 */
class ActionHolder(@JvmField var animator: ValueAnimator? = null, @JvmField var callback: (() -> Unit)? = null)
