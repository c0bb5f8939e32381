/*
 * Sends a JSON view-hierarchy payload to registered native views. In mode 0 the background step
 * always returns the payload text. In other modes it compares the payload with the session's
 * stored JSON and, only when they differ, stores it and returns its text; otherwise it returns
 * null. deliverResult then walks ViewRegistry.INSTANCE and picks each entry whose tag is in the
 * task's ids and whose node started at or before the task's timestamp. It sends each picked entry
 * a setNativeViewHierarchy event and sets its node state. BaseTask.deliverResult then runs the
 * callback's next task.
 */
package app.task;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import entry.ViewEntry;
import json.JsonUtils;
import publisher.ViewNode;
import tracking.ViewRegistry;
import util.SqlPlaceholders;
import v4.ActivityVideoPlayerBinding;

public final class NativeHierarchyTask extends PayloadTask {
    /**
     * 0 selects the send-always path; any other value selects the send-if-changed path, which also
     * handles node state differently.
     */
    public final int mode;

    public NativeHierarchyTask(ActivityVideoPlayerBinding cache, HashSet ids, JSONObject payload, long timestamp, int mode) {
        super(cache, ids, payload, timestamp);
        this.mode = mode;
    }

    // Mode 0 always sends the payload; other modes only send it when it differs from the stored one.
    @Override
    public final Object doInBackground(Object[] voids) {
        switch (this.mode) {
            case 0:
                return this.payload.toString();
            default:
                String updated = null;
                switch (this.mode) {
                    case 0:
                        return this.payload.toString();
                    default:
                        ActivityVideoPlayerBinding session = this.session;
                        JSONObject json = this.payload;
                        switch (session.kind) {
                            case 23:
                                // An identical JSON means there is nothing to send, so null is
                                // returned and the stored data is kept.
                                if (JsonUtils.isSameJson(json, (JSONObject) session.data)) {
                                    updated = null;
                                } else {
                                    // Stores the new payload first, so the next task in this mode
                                    // compares against it.
                                    session.data = json;
                                    updated = json.toString();
                                }
                                return updated;
                            default:
                                if (JsonUtils.isSameJson(json, (JSONObject) session.data)) {
                                    updated = null;
                                } else {
                                    session.data = json;
                                    updated = json.toString();
                                }
                                return updated;
                        }
                }
        }
    }

    @Override
    public final void onPostExecute(Object updated) {
        switch (this.mode) {
            case 0:
                String updated2 = (String) updated;
                deliverResult(updated2);
                return;
            default:
                String updated3 = (String) updated;
                deliverResult(updated3);
                return;
        }
    }

    @Override
    public final void deliverResult(String updated) {
        HashSet hashSet = this.ids;
        int i = this.mode;
        long j = this.timestamp;
        switch (i) {
            case 0:
                ViewRegistry registry = ViewRegistry.INSTANCE;
                if (registry != null) {
                    Iterator it = Collections.unmodifiableCollection(registry.views).iterator();
                    while (it.hasNext()) {
                        ViewEntry node = (ViewEntry) it.next();
                        // Example: with timestamp 100, a node with startTime 120 is skipped and a
                        // node with startTime 100 is sent; entries whose tag is not in ids are
                        // skipped too.
                        if (hashSet.contains(node.tag) && j >= node.node.startTime) {
                            ViewNode nodex = node.node;
                            // Nodes already at state 3 are skipped, so this path does not resend
                            // to them.
                            if (nodex.state != 3) {
                                nodex.state = 3;
                                ViewNode nodex2 = node.node;
                                SqlPlaceholders.sendNativeEvent(nodex2.getNodeId(), "setNativeViewHierarchy", updated);
                            }
                        }
                    }
                }
                break;
            default:
                // An empty or null string means the payload was unchanged, so this mode touches no
                // node.
                if (!TextUtils.isEmpty(updated)) {
                    ViewRegistry registry2 = ViewRegistry.INSTANCE;
                    if (registry2 != null) {
                        Iterator it2 = Collections.unmodifiableCollection(registry2.views).iterator();
                        while (it2.hasNext()) {
                            ViewEntry node2 = (ViewEntry) it2.next();
                            if (hashSet.contains(node2.tag) && j >= node2.node.startTime) {
                                ViewNode nodex3 = node2.node;
                                // Here the state is set to 2 and the event is sent for every
                                // matching entry, whatever state the node had before.
                                nodex3.state = 2;
                                ViewNode nodex4 = node2.node;
                                SqlPlaceholders.sendNativeEvent(nodex4.getNodeId(), "setNativeViewHierarchy", updated);
                            }
                        }
                    }
                }
                break;
        }
        // Runs last, so the callback's next task starts only after the events have gone out.
        super.deliverResult(updated);
    }
}
