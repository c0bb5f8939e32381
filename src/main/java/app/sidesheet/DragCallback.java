/*
 * Drag callback for a SideSheetBehavior that reads sheet geometry through the behavior's
 * SideSheetEdgeHelper, whose edge picks one of two branches: 0 or any other value. Only the view
 * held by the behavior's reference p can be captured, and not while behavior.h is 1. While the
 * sheet moves, the anchor view held by reference q has a margin updated to follow it. On release a
 * target state, 3 or 5, is chosen from velocity and position and handed to behavior.z.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import dragging.AdAvailability;

public final class DragCallback extends AdAvailability
{
	public final SideSheetBehavior behavior;
	
	public DragCallback(SideSheetBehavior behavior)
	{
		this.behavior = behavior;
	}
	
	@Override
	public final int getViewHorizontalDragRange(View view)
	{
		SideSheetBehavior behavior = this.behavior;
		// The range is behavior.l plus behavior.o; with 300 and 16 that is 316, the size of the
		// edge-0 hidden offset.
		return behavior.l + behavior.o;
	}
	
	@Override
	public final void onViewDragStateChanged(int state)
	{
		// Only drag state 1 is acted on, and only when behavior.g is set; every other state is
		// ignored.
		if (state == 1)
		{
			SideSheetBehavior behavior = this.behavior;
			
			if (behavior.g)
			{
				behavior.x(1);
			}
		}
	}
	
	@Override
	public final void onViewPositionChanged(View changedView, int left, int top)
	{
		SideSheetBehavior behavior = this.behavior;
		Reference reference = behavior.q;
		View anchorView;
		
		// The anchor is optional: a missing reference or a cleared referent skips the margin
		// update entirely.
		if (reference != null)
		{
			anchorView = (View) reference.get();
		}
		else
		{
			anchorView = null;
		}
		
		if (anchorView != null)
		{
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) anchorView.getLayoutParams();
			
			// The anchor's params must be MarginLayoutParams or the cast above throws; null params
			// skip the update.
			if (layoutParams != null)
			{
				SideSheetEdgeHelper helper = behavior.a;
				int view;
				
				view = changedView.getLeft();
				left = changedView.getRight();
				top = helper.edge;
				
				SideSheetBehavior edgeBehavior = helper.behavior;
				
				switch (top)
				{
					// Edge 0 copies the sheet's right coordinate into the anchor's left margin, as
					// long as the sheet's left is at most behavior.m.
					case 0:
					{
						if (view <= edgeBehavior.m)
						{
							layoutParams.leftMargin = left;
						}
						
						break;
					}
					
					default:
					{
						top = edgeBehavior.m;
						
						// Other edges set the right margin to the gap between behavior.m and the
						// sheet's left; with m 1080 and left 900 the margin becomes 180.
						if (view <= top)
						{
							layoutParams.rightMargin = top - view;
						}
						
						break;
					}
				}
				
				anchorView.setLayoutParams(layoutParams);
			}
		}
		
		Set callbacks = behavior.v;
		
		if (!callbacks.isEmpty())
		{
			SideSheetEdgeHelper helper = behavior.a;
			
			switch (helper.edge)
			{
				case 0:
				{
					helper.getHiddenOffset();
					helper.getExpandedOffset();
					break;
				}
				
				default:
				{
					helper.getHiddenOffset();
					helper.getExpandedOffset();
					break;
				}
			}
			
			Iterator iterator = callbacks.iterator();
			
			if (iterator.hasNext())
			{
				com.google.android.gms.internal.play_billing.a_2.u(iterator.next());
				throw null;
			}
		}
	}
	
	@Override
	public final void onViewReleased(View releasedChild, float xvel, float yvel)
	{
		SideSheetBehavior behavior = this.behavior;
		SideSheetEdgeHelper helper = behavior.a;
		int edge = helper.edge;
		// targetState starts at 3 and becomes 5 only when control falls out of the hide block; any
		// break settle keeps 3.
		int targetState = 3;
		
		settle:
		{
			switch (edge)
			{
				case 0:
				{
					// A positive xvel on edge 0, or a negative one on other edges, keeps 3 without
					// further checks.
					if (xvel > 0.0F)
					{
						break settle;
					}
					
					break;
				}
				
				default:
				{
					if (xvel < 0.0F)
					{
						break settle;
					}
					
					break;
				}
			}
			
			int hasPassedThreshold = 0;
			SideSheetBehavior otherBehavior = helper.behavior;
			
			switch (edge)
			{
				case 0:
				{
					float position = releasedChild.getLeft();
					
					// The released position is projected by xvel times behavior.k and its
					// magnitude compared with 0.5; left -200, k 0.1 and xvel 1000 give |-100|,
					// which passes.
					if (Math.abs(otherBehavior.k * xvel + position) > 0.5F)
					{
						hasPassedThreshold = 1;
					}
					
					break;
				}
				
				default:
				{
					float position = releasedChild.getRight();
					
					if (Math.abs(otherBehavior.k * xvel + position) > 0.5F)
					{
						hasPassedThreshold = 1;
					}
					
					break;
				}
			}
			
			hide:
			{
				if (hasPassedThreshold != 0)
				{
					SideSheetEdgeHelper helper2 = behavior.a;
					int edge2 = helper2.edge;
					float otherXvel;
					
					switch (edge2)
					{
						case 0:
						{
							// A mainly horizontal release with absolute xvel above 500 goes
							// straight to 5.
							if (Math.abs(xvel) > Math.abs(yvel))
							{
								otherXvel = Math.abs(xvel);
								
								if (otherXvel > 500)
								{
									break hide;
								}
							}
							
							break;
						}
						
						default:
						{
							if (Math.abs(xvel) > Math.abs(yvel))
							{
								otherXvel = Math.abs(xvel);
								
								if (otherXvel > 500)
								{
									break hide;
								}
							}
							
							break;
						}
					}
					
					SideSheetEdgeHelper helper3 = behavior.a;
					
					switch (helper3.edge)
					{
						case 0:
						{
							// Otherwise edge 0 compares the right coordinate with half of expanded
							// minus hidden: below gives 5, else 3; expanded 16 and hidden -316 put
							// the cut at 166.
							if (releasedChild.getRight() < (helper3.getExpandedOffset() - helper3.getHiddenOffset()) / 2)
							{
								break;
							}
							
							break settle;
						}
						
						default:
						{
							int childLeft = releasedChild.getLeft();
							int hiddenOffset = helper3.getHiddenOffset();
							
							// Other edges compare the left coordinate with the midpoint of
							// expanded and hidden, for example (764 + 1080) / 2 = 922: left beyond
							// 922 gives 5, else 3.
							if (childLeft > (helper3.getExpandedOffset() + hiddenOffset) / 2)
							{
								break;
							}
							
							break settle;
						}
					}
				}
				else if (xvel == 0.0F || !(Math.abs(xvel) > Math.abs(yvel)))
				{
					// Reached when the threshold fails and xvel is zero or not larger than yvel:
					// the state stays 3 only if left is strictly nearer the expanded offset than
					// the hidden one, so a tie gives 5.
					int childLeft = releasedChild.getLeft();
					
					if (Math.abs(childLeft - behavior.a.getExpandedOffset()) < Math.abs(childLeft - behavior.a.getHiddenOffset()))
					{
						break settle;
					}
				}
			}
			
			// Also reached when the threshold fails with a nonzero, mostly horizontal xvel.
			targetState = 5;
		}
		
		behavior.z(releasedChild, targetState, true);
	}
	
	@Override
	public final int clampViewPositionHorizontal(View child, int left)
	{
		SideSheetBehavior behavior = this.behavior;
		SideSheetEdgeHelper helper = behavior.a;
		int min;
		
		switch (helper.edge)
		{
			case 0:
			{
				// Edge 0 allows left positions from -behavior.l up to behavior.o.
				min = -helper.behavior.l;
				break;
			}
			
			default:
			{
				min = helper.getExpandedOffset();
				break;
			}
		}
		
		SideSheetEdgeHelper helper2 = behavior.a;
		int edge = helper2.edge;
		SideSheetBehavior edgeBehavior = helper2.behavior;
		int max;
		
		switch (edge)
		{
			case 0:
			{
				max = edgeBehavior.o;
				break;
			}
			
			default:
			{
				// Other edges run from the expanded offset to behavior.m; with l 300, o 16 and m
				// 1080 that is 764 to 1080.
				max = edgeBehavior.m;
				break;
			}
		}
		
		// The proposed left and both bounds go to d_2.T and its value is returned as is.
		return com.bumptech.glide.d_2.T(left, min, max);
	}
	
	@Override
	public final int clampViewPositionVertical(View child, int top)
	{
		// Returning the current top keeps vertical drags from moving the sheet.
		return child.getTop();
	}
	
	@Override
	public final boolean tryCaptureView(int pointerId, View child)
	{
		SideSheetBehavior behavior = this.behavior;
		
		// Nothing is captured while behavior.h equals 1; otherwise only the exact view held by
		// reference p qualifies, and a null or cleared reference refuses capture.
		if (behavior.h == 1)
		{
			return false;
		}
		
		Reference reference = behavior.p;
		return reference != null && reference.get() == child;
	}
}
