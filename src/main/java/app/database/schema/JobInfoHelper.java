/*
 * Static wrappers for content-URI triggers on a JobScheduler JobInfo.Builder. They create a
 * TriggerContentUri from a Uri and flags, add it to a builder, and set the update and maximum
 * delays, passing each argument through unchanged.
 */
package app.database.schema;

import android.app.job.JobInfo;
import android.net.Uri;

public abstract class JobInfoHelper {
    public static void addContentUriTrigger(JobInfo.Builder builder, JobInfo.TriggerContentUri trigger) {
        builder.addTriggerContentUri(trigger);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void setContentMaxDelay(JobInfo.Builder builder, long maxDelay) {
        builder.setTriggerContentMaxDelay(maxDelay);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long updateDelay) {
        builder.setTriggerContentUpdateDelay(updateDelay);
    }

    public static void noop() {}
}
