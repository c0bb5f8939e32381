/*
 * Computes a side sheet's expanded and hidden left offsets from the behavior's fields, with edge 0
 * using one formula and any other edge another.
 */
package app.sidesheet;

import com.bumptech.glide.c_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetEdgeHelper extends c_2
{
	public final int edge;
	public final SideSheetBehavior behavior;
	
	public SideSheetEdgeHelper(SideSheetBehavior behavior, int edge)
	{
		this.edge = edge;
		this.behavior = behavior;
	}
	
	public final int getExpandedOffset()
	{
		int edge = this.edge;
		SideSheetBehavior behavior = this.behavior;
		
		switch (edge)
		{
			case 0:
			{
				return Math.max(0, behavior.n + behavior.o);
			}
			
			default:
			{
				// Here the expanded offset hangs off the hidden one: m 1080, l 300 and o 16 give
				// 764, floored at 0.
				return Math.max(0, getHiddenOffset() - behavior.l - behavior.o);
			}
		}
	}
	
	public final int getHiddenOffset()
	{
		int edge = this.edge;
		SideSheetBehavior behavior = this.behavior;
		
		switch (edge)
		{
			case 0:
			{
				return -behavior.l - behavior.o;
			}
			
			default:
			{
				return behavior.m;
			}
		}
	}
}
