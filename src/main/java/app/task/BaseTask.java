/*
 * AsyncTask base that holds a shared ActivityVideoPlayerBinding session. When the background work
 * ends, the string result goes to deliverResult, which clears the callback's quaternary field and
 * runs the callback's next task; with no callback set, nothing follows.
 */
package app.task;

import android.os.AsyncTask;

import v4.ActivityVideoPlayerBinding;

import app.support.ComponentHolder;

public abstract class BaseTask extends AsyncTask {
    public final ActivityVideoPlayerBinding session;
    public ComponentHolder callback;

    public BaseTask(ActivityVideoPlayerBinding session) {
        this.session = session;
    }

    public void deliverResult(String result) {
        ComponentHolder componentHolder = this.callback;
        if (componentHolder != null) {
            componentHolder.quaternary = null;
            componentHolder.runNextTask();
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        deliverResult((String) obj);
    }
}
