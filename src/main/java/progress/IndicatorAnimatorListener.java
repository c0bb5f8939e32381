/*
 * Listener that reacts only to cancellation: it snaps f to the target progress, redraws and clears
 * r, so a cancelled animation still ends on its goal value. The start, end and repeat callbacks,
 * including the two-argument forms, do nothing.
 */
package progress;

import android.animation.Animator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public final class IndicatorAnimatorListener implements Animator.AnimatorListener {
    public final double toProgress;
    public final CircularProgressIndicator indicator;

    public IndicatorAnimatorListener(CircularProgressIndicator indicator, double toProgress) {
        this.indicator = indicator;
        this.toProgress = toProgress;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // The cast truncates toward zero: 42.9 becomes 42 and -0.5 becomes 0.
        int value = (int) this.toProgress;
        CircularProgressIndicator indicator = this.indicator;
        indicator.f = value;
        indicator.invalidate();
        indicator.r = null;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    /**
     * Overriding this form with an empty body also stops it from forwarding to the one-argument
     * onAnimationEnd.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator, boolean isReverse) {
    }
}
