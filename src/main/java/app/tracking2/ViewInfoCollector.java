/*
 * Turns views into JSON rectangles and walks a view group's children for a tree walker, in child
 * order or grouped by ascending Z. type selects which JsonUtil builds rectangles, trackingjson2
 * for 0 and trackingjson for any other value. The two walk methods share one loop and differ only
 * in which TreeWalker class the visitor is cast to, so the visitor must be that class or the cast
 * throws.
 */
package app.tracking2;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.tracking.AdViewTracker;
import app.tracking.ViewVisitor;

public final class ViewInfoCollector implements ViewInfoProvider, AdViewTracker
{
	public final int type;
	/**
	 * Reused scratch buffer for getLocationOnScreen; every buildViewJson call overwrites both
	 * slots, so concurrent calls on one instance share it.
	 */
	public final int[] bounds;
	
	public ViewInfoCollector(int type)
	{
		this.type = type;
		
		// Both branches allocate the same two-element array, so type only matters in
		// buildViewJson.
		if (type != 1)
		{
			bounds = new int[2];
		}
		else
		{
			bounds = new int[2];
		}
	}
	
	@Override
	public final JSONObject buildViewJson(View view)
	{
		int type = this.type;
		int[] bounds = this.bounds;
		
		switch (type)
		{
			case 0:
			{
				JSONObject rect;
				
				// A null view yields an all-zero rectangle instead of failing.
				if (view == null)
				{
					rect = trackingjson2.JsonUtil.createRect(0, 0, 0, 0);
				}
				else
				{
					int width = view.getWidth();
					int height = view.getHeight();
					// Screen x and y land in bounds[0] and bounds[1] and pair with the view's own
					// width and height.
					view.getLocationOnScreen(bounds);
					rect = trackingjson2.JsonUtil.createRect(bounds[0], bounds[1], width, height);
				}
				
				return rect;
			}
			
			default:
			{
				JSONObject rect;
				
				if (view == null)
				{
					rect = trackingjson.JsonUtil.createRect(0, 0, 0, 0);
				}
				else
				{
					int width = view.getWidth();
					int height = view.getHeight();
					view.getLocationOnScreen(bounds);
					rect = trackingjson.JsonUtil.createRect(bounds[0], bounds[1], width, height);
				}
				
				return rect;
			}
		}
	}
	
	@Override
	public final void populateViewJson(View rootView, JSONObject parentJson, ViewVisitor propertyProvider, boolean sortByZ, boolean isKotlin)
	{
		// Leaf views have no children to walk, so nothing is added to parentJson.
		if (!(rootView instanceof ViewGroup))
		{
			return;
		}
		
		ViewGroup viewGroup = (ViewGroup) rootView;
		
		if (sortByZ)
		{
			HashMap zToViews = new HashMap();
			
			for (int i = 0; i < viewGroup.getChildCount(); i++)
			{
				View child = viewGroup.getChildAt(i);
				// Children are bucketed by boxed Z value; views with equal Z share one list kept
				// in child-index order.
				ArrayList viewsAtZ = (ArrayList) zToViews.get(child.getZ());
				
				if (viewsAtZ == null)
				{
					viewsAtZ = new ArrayList();
					zToViews.put(child.getZ(), viewsAtZ);
				}
				
				viewsAtZ.add(child);
			}
			
			ArrayList zValues = new ArrayList(zToViews.keySet());
			// Ascending Z order: children A at Z 2, B at 0 and C at 2 are visited B, A, C.
			Collections.sort(zValues);
			Iterator iterator = zValues.iterator();
			
			while (iterator.hasNext())
			{
				ArrayList viewsAtZ = (ArrayList) zToViews.get((Float) iterator.next());
				
				ArrayList arrayList = viewsAtZ;
				Iterator iterator2 = arrayList.iterator();
				
				while (iterator2.hasNext())
				{
					View child = (View) iterator2.next();
					((trackingwalk.TreeWalker) propertyProvider).walkChild(child, this, parentJson, isKotlin);
				}
			}
		}
		else
		{
			// Without sorting, children are visited in plain index order.
			for (int i = 0; i < viewGroup.getChildCount(); i++)
			{
				View child = viewGroup.getChildAt(i);
				((trackingwalk.TreeWalker) propertyProvider).walkChild(child, this, parentJson, isKotlin);
			}
		}
	}
	
	@Override
	public final void populate(View rootView, JSONObject parentJson, ViewTreeVisitor propertyProvider, boolean sortByZ, boolean isKotlin)
	{
		if (!(rootView instanceof ViewGroup))
		{
			return;
		}
		
		ViewGroup viewGroup = (ViewGroup) rootView;
		
		// Same Z grouping and ordering as populateViewJson; only the walker class differs.
		if (sortByZ)
		{
			HashMap zToViews = new HashMap();
			
			for (int i = 0; i < viewGroup.getChildCount(); i++)
			{
				View child = viewGroup.getChildAt(i);
				ArrayList viewsAtZ = (ArrayList) zToViews.get(child.getZ());
				
				if (viewsAtZ == null)
				{
					viewsAtZ = new ArrayList();
					zToViews.put(child.getZ(), viewsAtZ);
				}
				
				viewsAtZ.add(child);
			}
			
			ArrayList zValues = new ArrayList(zToViews.keySet());
			Collections.sort(zValues);
			Iterator iterator = zValues.iterator();
			
			while (iterator.hasNext())
			{
				Float z = (Float) iterator.next();
				ArrayList viewsAtZ = (ArrayList) zToViews.get(z);
				
				ArrayList arrayList = viewsAtZ;
				Iterator iterator2 = arrayList.iterator();
				
				while (iterator2.hasNext())
				{
					View child = (View) iterator2.next();
					((trackingwalk2.TreeWalker) propertyProvider).walkChild(child, this, parentJson, isKotlin);
				}
			}
		}
		else
		{
			for (int i = 0; i < viewGroup.getChildCount(); i++)
			{
				View child = viewGroup.getChildAt(i);
				((trackingwalk2.TreeWalker) propertyProvider).walkChild(child, this, parentJson, isKotlin);
			}
		}
	}
}
