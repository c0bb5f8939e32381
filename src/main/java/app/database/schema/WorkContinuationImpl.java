/*
 * Holds a list of work requests and the string IDs taken from each request's a field. It checks a
 * continuation's IDs against a set of IDs that the caller has already visited.
 */
package app.database.schema;

import androidx.work.Logger;
import androidx.work.WorkRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class WorkContinuationImpl extends com.bumptech.glide.e_2 {
    public final LoadAdsCoroutine workManagerImpl;
    public final List<? extends WorkRequest> work;
    public static final String TAG;
    public final ArrayList allIds;
    public boolean enqueued;
    public final ArrayList ids;

    static {
        TAG = Logger.tagWithPrefix("WorkContinuationImpl");
    }

    public WorkContinuationImpl(LoadAdsCoroutine workManagerImpl, List<? extends WorkRequest> work) {
        this.workManagerImpl = workManagerImpl;
        this.work = work;
        // ids is presized to the request count, and ids and allIds both start with the same IDs in
        // request order.
        this.ids = new ArrayList(work.size());
        this.allIds = new ArrayList();
        for (int i = 0; i < work.size(); i++) {
            String id = work.get(i).a.toString();
            this.ids.add(id);
            this.allIds.add(id);
        }
    }

    /**
     * The continuation's IDs are added to visitedIds before the check and removed only on the
     * false path. On a true result they stay in the caller's set.
     */
    public static boolean hasCircularDependency(WorkContinuationImpl continuation, HashSet visitedIds) {
        visitedIds.addAll(continuation.ids);
        HashSet prerequisites = newPrerequisiteSet(continuation);

        Iterator iterator = visitedIds.iterator();
        while (iterator.hasNext()) {
            if (prerequisites.contains(((String)iterator.next()))) return true;
        }

        visitedIds.removeAll(continuation.ids);
        return false;
    }

    /**
     * Builds a new HashSet on each call and adds no entries to it, so callers can change the
     * returned set freely.
     */
    public static HashSet newPrerequisiteSet(WorkContinuationImpl continuation) {
        HashSet prerequisites;
        prerequisites = new HashSet();
        return prerequisites;
    }
}
