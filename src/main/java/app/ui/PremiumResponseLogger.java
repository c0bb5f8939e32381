/*
 * Single shared flow collector that writes each emitted map to the debug log under the
 * BillingClient tag and returns at once without suspending.
 */
package app.ui;

import android.util.Log;

import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import flow.FlowCollector;

public final class PremiumResponseLogger implements FlowCollector {
    public static final PremiumResponseLogger INSTANCE = new PremiumResponseLogger();

    @Override
    public final Object emit(Object obj, Continuation completion) {
        Map result = (Map) obj;
        Log.d("BillingClient", "premiumOpsSetiingsResponse: " + result);
        return Unit.INSTANCE;
    }
}
