/*
 * Carries the suspended state of DownloadController.processDownload between resumptions. The L$
 * fields hold its object locals, including two PrPostItemModel and two Serializable values; I$0
 * holds an int local, result the value passed back in, and label the resume point.
 */
package app.media.download;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import suspend.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public PrPostItemModel L$3;
    public PrPostItemModel L$4;
    public Serializable L$5;
    public Serializable L$6;
    public int I$0;
    public Object result;
    public int label;
    public final DownloadController this$0;

    public DownloadContinuation(DownloadController downloadController, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters processDownload with null and zero arguments and passes this object as its
        // state.
        return DownloadController.processDownload(this.this$0, 0, null, null, this);
    }
}
