/*
 * Holds the suspended state of DownloadController.retryUpdateDownloadId: L$0 and the I$ fields
 * keep its locals across a suspension, result takes the value passed back in, and label records
 * where to resume.
 */
package app.media.download;

import kotlin.coroutines.Continuation;
import suspend.ContinuationImpl;

public final class ConcatContinuation extends ContinuationImpl {
    public DownloadController L$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final DownloadController this$0;

    public ConcatContinuation(DownloadController downloadController, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering retryUpdateDownloadId with zero arguments
        // and this object as its state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retryUpdateDownloadId(0, 0, 0, this);
    }
}
