/*
 * Animation listener that, on each frame, writes a margin computed by AnimationMath.lerp from the
 * animated fraction and targetMargin into the given params, choosing left or right by the
 * behavior's edge helper, then asks view for a new layout.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	public final SideSheetBehavior behavior;
	public final ViewGroup.MarginLayoutParams params;
	public final int targetMargin;
	public final View view;
	
	public MarginAnimatorListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int targetMargin, View view)
	{
		this.behavior = behavior;
		this.params = params;
		this.targetMargin = targetMargin;
		this.view = view;
	}
	
	@Override
	public final void onAnimationUpdate(ValueAnimator animator)
	{
		SideSheetEdgeHelper helper = behavior.a;
		int margin = animation.AnimationMath.lerp(animator.getAnimatedFraction(), targetMargin, 0);
		int edge = helper.edge;
		ViewGroup.MarginLayoutParams layoutParams = params;
		
		switch (edge)
		{
			case 0:
			{
				layoutParams.leftMargin = margin;
				break;
			}
			
			default:
			{
				layoutParams.rightMargin = margin;
				break;
			}
		}
		
		// Editing the params object in place does not trigger layout on its own, so this call is
		// needed for the new margin to show.
		view.requestLayout();
	}
}
