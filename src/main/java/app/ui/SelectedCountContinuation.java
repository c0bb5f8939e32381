/*
 * Coroutine body bound to a DownloadedVideosFragment and a list of selected items. create copies
 * both into a fresh instance for each run, and invokeSuspend rewrites the count text from the
 * list's size every time it runs.
 */
package app.ui;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import databinding.FragmentDownloadedBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

/**
 * Shows how many items are selected in the fragment's selection count text.
 */
public final class SelectedCountContinuation extends SuspendLambda2 implements Function2 {
    public final List $selectedItems;
    public final DownloadedVideosFragment this$0;

    public SelectedCountContinuation(DownloadedVideosFragment downloadedVideosFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = downloadedVideosFragment;
        this.$selectedItems = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadedVideosFragment downloadedVideosFragment = this.this$0;
        List list = this.$selectedItems;
        return new SelectedCountContinuation(downloadedVideosFragment, list, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SelectedCountContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before the view is touched.
        ResultKt.throwOnFailure(obj);
        DownloadedVideosFragment downloadedVideosFragment = this.this$0;
        // getBinding can return null; in that case nothing is written and the body still completes
        // with Unit.
        FragmentDownloadedBinding nativeAdBinding = downloadedVideosFragment.getBinding();
        if (nativeAdBinding != null) {
            List list = this.$selectedItems;
            // Builds the label as the list size, a space and then the localized selected string;
            // for example, three items give 3, a space and that string.
            StringBuilder sb = new StringBuilder();
            sb.append(list.size());
            sb.append(" ");
            String string = downloadedVideosFragment.getResources().getString(R.string.selected);
            sb.append(string);
            nativeAdBinding.txtSelectCount.setText(sb.toString());
        }
        return Unit.INSTANCE;
    }
}
