/*
 * Marks a limited batch of eligible work as scheduled inside one database transaction, then hands
 * work arrays to the given schedulers after that transaction has ended. The DAO from workSpecDao
 * supplies both the limited eligible list and the full eligible list. Schedulers whose isEnabled
 * returns true receive the limited batch, and those returning false receive the full list.
 */
package app.database.schema;

import android.os.Build;

import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;

import model.ActivityViews;
import model.WorkSpec;

import java.util.List;

public abstract class SchedulerUtils {
    public static final String TAG = Logger.tagWithPrefix("Schedulers");

    /**
     * Marks eligible work as scheduled and hands it to each {@link Scheduler}.
     */
    public static void scheduleWork(
            Configuration configuration,
            WorkDatabase workDatabase,
            List<Scheduler> schedulers) {

        // A null or empty scheduler list returns before any transaction is opened, so no work is
        // marked scheduled.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        ActivityViews activityViews = workDatabase.workSpecDao();
        List<WorkSpec> eligibleWorkSpecs;
        List<WorkSpec> allEligibleWorkSpecs;

        workDatabase.beginTransaction();
        try {
            // The query limit is configuration.h halved on API 23 and h unchanged on other levels;
            // with h = 20 the limit is 10 on API 23 and 20 elsewhere.
            int maxLimit = Build.VERSION.SDK_INT == Build.VERSION_CODES.M
                    ? (int) (configuration.h / 2)
                    : configuration.h;
            eligibleWorkSpecs = activityViews.getEligibleWorkSpecs(maxLimit);

            allEligibleWorkSpecs = activityViews.getAllEligibleWorkSpecs();

            // Update Scheduled State
            if (eligibleWorkSpecs.size() > 0) {
                // The time is read once, so every spec in the batch is marked with the same
                // timestamp.
                long now = System.currentTimeMillis();
                for (WorkSpec workSpec : eligibleWorkSpecs) {
                    activityViews.markScheduled(workSpec.id, now);
                }
            }

            workDatabase.setTransactionSuccessful();
        } finally {
            // Running endTransaction in finally closes the transaction even when a query throws;
            // if setTransactionSuccessful was not reached, the marks are not committed.
            workDatabase.endTransaction();
        }

        // Dispatch happens only after the transaction has ended, so no scheduler call runs inside
        // it.
        if (eligibleWorkSpecs.size() > 0) {
            WorkSpec[] enqueued = eligibleWorkSpecs.toArray(new WorkSpec[eligibleWorkSpecs.size()]);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                if (scheduler.isEnabled()) {
                    scheduler.execute(enqueued);
                }
            }
        }

        if (allEligibleWorkSpecs.size() > 0) {
            WorkSpec[] allEligible =
                    allEligibleWorkSpecs.toArray(new WorkSpec[allEligibleWorkSpecs.size()]);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                // The full list handed over here was not marked scheduled above; only the limited
                // batch was.
                if (!scheduler.isEnabled()) {
                    scheduler.execute(allEligible);
                }
            }
        }
    }
}
