/*
 * Resume object for DownloadViewModel.updateDBAndDownload. This class writes only outcome and
 * labelBits, and the other public fields are left for that method to fill and read across
 * suspensions.
 */
package app.download;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel;

import app.coroutines.Continuation;
import app.coroutines.jvm.ContinuationImpl;

public final class UrlFetchContinuation extends ContinuationImpl {

    public Object outcome;


    public String url;
    public UpdateProgressModel progress;
    public String fileName;
    public PostContentModel postContent;
    public Object state;
    public Object spilledValue;
    public int labelBits;
    public final DownloadViewModel owner;

    public DownloadViewModel repository;
    public long bytes;
    public int index;

    public UrlFetchContinuation(DownloadViewModel vm, Continuation continuation) {
        super(continuation);
        this.owner = vm;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        // The value delivered on resume is kept so the re-entered method can read it.
        this.outcome = res;
        // The sign bit is set on every resume before re-entering. The call passes only null and 0L
        // arguments plus this object, so anything the method needs on re-entry must already sit in
        // these fields.
        this.labelBits |= Integer.MIN_VALUE;
        return DownloadViewModel.updateDBAndDownload(this.owner, null, null, null, null, 0L, this);
    }
}
