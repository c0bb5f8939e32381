/*
 * Coroutine body run once the downloaded lists are ready. It always calls onLoadFinished on the
 * fragment first. Then, if either list has any entries, it hides the binding's divider view and
 * shows the shimmer frame, the latter only with a context, an available network and a non-premium
 * user. Only the sizes of the two lists are used.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdHelpersKt;
import app.binding.NativeAdBinding;
import app.download4.AppUtils;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModelsUpdateSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /**
     * Only size is read from this list and from otherModels.
     */
    public final ArrayList models;
    public final ArrayList otherModels;
    public final DownloadedVideosFragment owner;

    public ModelsUpdateSuspend(DownloadedVideosFragment downloadedVideosFragment, ArrayList models, ArrayList otherModels, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = downloadedVideosFragment;
        this.models = models;
        this.otherModels = otherModels;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ArrayList models = this.models;
        ArrayList otherModels = this.otherModels;
        DownloadedVideosFragment downloadedVideosFragment = this.owner;
        return new ModelsUpdateSuspend(downloadedVideosFragment, models, otherModels, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ModelsUpdateSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.a(result);
        DownloadedVideosFragment downloadedVideosFragment = this.owner;
        DownloadedVideosFragment.onLoadFinished(downloadedVideosFragment);
        // Example: sizes 0 and 3 enter this branch; 0 and 0 leave every view as it was.
        if (this.models.size() > 0 || this.otherModels.size() > 0) {
            Log.w("updatemodels1234", "status-> 08");
            NativeAdBinding nativeAdBinding = downloadedVideosFragment.binding;
            // A null binding, as when the fragment has no view, skips each view change.
            ConstraintLayout constraintLayout = nativeAdBinding != null ? (ConstraintLayout) nativeAdBinding.divider : null;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE);
            }
            Context context = downloadedVideosFragment.getContext();
            // getContext is null once the fragment is detached; any failing check leaves the
            // shimmer frame's visibility unchanged while the divider stays hidden.
            if (context != null && AdHelpersKt.isNetworkAvailable(context) && !AppUtils.isPremiumUser(context)) {
                NativeAdBinding nativeAdBinding2 = downloadedVideosFragment.binding;
                View view = nativeAdBinding2 != null ? nativeAdBinding2.shimmerFrame : null;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        return Unit.a;
    }
}
