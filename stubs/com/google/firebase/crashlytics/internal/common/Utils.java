/* Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): only the task helper the code calls; it hands a task result on. */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Utils {
    private Utils() {}

    /** Runs the callable; when the task it returns ends, its result or failure goes to the source. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(Callable callable, Executor executor, TaskCompletionSource source) {
        try {
            Object result = callable.call();
            if (result instanceof Task) {
                ((Task<Object>) result).continueWith(executor, task -> {
                    if (task.isSuccessful()) {
                        source.setResult(task.getResult());
                    } else if (task.getException() != null) {
                        source.setException(task.getException());
                    }
                    return null;
                });
            } else {
                source.setResult(result);
            }
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
