/*
 * Adds a JSON payload, an id set and a timestamp to BaseTask. The ids are copied into a new
 * HashSet, so later edits to the caller's set do not change the task.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

import v4.ActivityVideoPlayerBinding;

public abstract class PayloadTask extends BaseTask {
    public final HashSet ids;
    public final JSONObject payload;
    public final long timestamp;

    public PayloadTask(ActivityVideoPlayerBinding session, HashSet ids, JSONObject payload, long timestamp) {
        super(session);
        this.ids = new HashSet(ids);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
