/*
 * Routes each frame of a ValueAnimator to one of several unrelated targets, so one listener class
 * serves many animations. caseId is fixed at construction and decides how target is cast and which
 * animated value is read. target must match the type its case casts to, or the cast throws
 * ClassCastException on the first frame.
 */
package progress;

import android.animation.ValueAnimator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import holder.ProgressHolder;

import controller.ProgressController;

import drawable.DrawableOwner;

/**
 * 按 caseId 分发动画更新：0 更新指示器角度，1 更新进度，2 重绘 Drawable，
 * 3 更新底部面板形状插值，4 滚动 TabLayout，其余更新 TextInputLayout 的展开比例
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int caseId;

    public AnimatorUpdateDispatcher(Object obj, int dispatchCase) {
        this.caseId = dispatchCase;
        this.target = obj;
    }

    // 基于 caseId 派发
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            case 0:
                CircularProgressIndicator indicator = (CircularProgressIndicator) target;
                // Reads the value holder named angle, so the animator must carry an Integer
                // PropertyValuesHolder under that name; the value goes into f and a redraw
                // follows.
                indicator.f = (Integer) animator.getAnimatedValue("angle");
                indicator.invalidate();
                return;
            case 1:
                ProgressHolder holder = (ProgressHolder) target;
                ProgressController controller = holder.controller;
                // With no controller attached the frame is dropped rather than queued.
                if (controller != null) {
                    controller.setProgress(holder.progressSource.currentProgress());
                    return;
                }
                return;
            case 2:
                ((DrawableOwner) target).invalidateSelf();
                return;
            case 3:
                // The unnamed animated value must be a Float here and in the default case; an
                // Integer would fail the cast.
                float floatValue = (Float) animator.getAnimatedValue();
                MaterialShapeDrawable shapeDrawable = ((BottomSheetBehavior) target).materialShapeDrawable;
                if (shapeDrawable != null) {
                    shapeDrawable.setInterpolation(floatValue);
                    return;
                }
                return;
            case 4:
                ((TabLayout) target).scrollTo((Integer) animator.getAnimatedValue(), 0);
                return;
            default:
                ((TextInputLayout) target).collapsingTextHelper.setExpansionFraction((Float) animator.getAnimatedValue());
                return;
        }
    }
}
