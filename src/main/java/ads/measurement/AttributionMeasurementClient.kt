/*
 * Exposes Android's callback-based MeasurementManager calls as suspend functions. Each call opens
 * a suspendCancellableCoroutine and passes the manager two things: an executor that runs the
 * callback inline on whatever thread the platform uses, and a ContinuationCallback wrapping that
 * continuation. The coroutine stays suspended until the platform reports back. F, g0 and h0 reach
 * the manager, while q, i0 and j0 do not touch it.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresPermission
import com.applovin.impl.sdk.c0_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationCallback

class AttributionMeasurementClient(context: Context) : e_2() {

    /**
     * Looked up once at construction from the given Context and shared by every call below.
     */
    @JvmField
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun F() = suspendCancellableCoroutine<Int> {
        manager.getMeasurementApiStatus({ it.run() }, ContinuationCallback(it))
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun g0(attributionSource: Uri, inputEvent: InputEvent?) =
        suspendCancellableCoroutine<Unit> {
            manager.registerSource(
                attributionSource,
                inputEvent,
                { it.run() },
                ContinuationCallback(it)
            )
        }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun h0(trigger: Uri) = suspendCancellableCoroutine<Unit> {
        manager.registerTrigger(trigger, { it.run() }, ContinuationCallback(it))
    }

    override suspend fun q(deletionRequest: DeletionRequest) =
        suspendCancellableCoroutine<Unit> {
            // c0_2.p() does not return normally
            c0_2.p()
            throw NullPointerException()
        }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun i0(request: WebSourceRequest) = suspendCancellableCoroutine<Unit> {
        c0_2.B()
        throw NullPointerException()
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun j0(request: WebTriggerRequest) = suspendCancellableCoroutine<Unit> {
        c0_2.D()
        throw NullPointerException()
    }
}
