/*
 * Coroutine body that runs with a DownloadedVideosFragment and a list of stories. When the list
 * has items, it hides the shimmer placeholder view and clears the adapter of the view model's list
 * view; an empty list leaves the screen as it is.
 */
package app.ui;

import android.view.View;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.binding.NativeAdBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class HideProgressContinuation extends SuspendLambda2 implements Function2 {
    public final List $storyList;
    public final DownloadedVideosFragment this$0;

    public HideProgressContinuation(DownloadedVideosFragment downloadedVideosFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = downloadedVideosFragment;
        this.$storyList = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        List list = this.$storyList;
        return new HideProgressContinuation(this.this$0, list, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HideProgressContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before any view is touched.
        ResultKt.throwOnFailure(obj);
        List list = this.$storyList;
        if (!list.isEmpty()) {
            DownloadedVideosFragment downloadedVideosFragment = this.this$0;
            NativeAdBinding nativeAdBinding = downloadedVideosFragment.binding;
            View shimmerFrameLayout = null;
            // The fragment's binding can be null, so the shimmer view is looked up only when a
            // binding exists.
            if (nativeAdBinding != null) {
                shimmerFrameLayout = nativeAdBinding.shimmerHolder;
            }
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.setVisibility(View.GONE);
            }
            // Sets the adapter to null on the view model's own binding, not on the fragment's
            // binding.
            downloadedVideosFragment.getViewModel().binding.listView.adapter = null;
        }
        return Unit.INSTANCE;
    }
}
