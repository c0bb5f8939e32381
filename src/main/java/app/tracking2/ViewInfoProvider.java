/*
 * Contract for building a view's JSON rectangle and walking its children into JSON.
 */
package app.tracking2;

import android.view.View;

import org.json.JSONObject;

public interface ViewInfoProvider
{
	JSONObject buildViewJson(View view);
	
	void populate(View view, JSONObject json, ViewTreeVisitor visitor, boolean sortByZ, boolean isKotlin);
}
