package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Only calls onLoadFinished for the owner and returns Unit.
 */
public final class ResetSuspend extends mc.i_2 implements Function2 {
    public final DownloadedVideosFragment owner;

    public ResetSuspend(DownloadedVideosFragment downloadedVideosFragment, kc.e_2 continuation) {
        super(2, continuation);
        this.owner = downloadedVideosFragment;
    }

    @Override
    public final kc.e_2 create(Object value, kc.e_2 continuation) {
        return new ResetSuspend(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetSuspend) create((bd.e0_2) scope, (kc.e_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.a(result);
        DownloadedVideosFragment downloadedVideosFragment = this.owner;
        DownloadedVideosFragment.onLoadFinished(downloadedVideosFragment);
        // Throws NullPointerException if the owner is null.
        downloadedVideosFragment.getClass();
        return Unit.a;
    }
}
