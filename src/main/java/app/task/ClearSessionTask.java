/*
 * Background task that sets the session's data to null whatever the session kind is, and returns
 * null, so deliverResult receives a null string.
 */
package app.task;

import v4.ActivityVideoPlayerBinding;

public final class ClearSessionTask extends BaseTask {
    public ClearSessionTask(ActivityVideoPlayerBinding session) {
        super(session);
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        switch (this.session.kind) {
            case 23:
                this.session.data = null;
                return null;
            default:
                this.session.data = null;
                return null;
        }
    }
}
