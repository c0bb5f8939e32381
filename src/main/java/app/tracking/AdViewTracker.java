/*
 * Contract for building JSON from a view and for filling a given JSON object for a view.
 */
package app.tracking;

import android.view.View;

import org.json.JSONObject;

public interface AdViewTracker {
  JSONObject buildViewJson(View view);

  void populateViewJson(View view, JSONObject json, ViewVisitor visitor, boolean isMainFrame, boolean skipHidden);
}
