/*
 * Reacts to the end of an audio download for one post item. On success it hands the download id,
 * the post model and the owning DownloadController to DownloadController.concatenateAudioVideo; on
 * failure it only logs the message of the error's cause.
 */
package app.media.download;

import android.util.Log;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel;

import java.util.Map;

import downloader.DownloadError;
import downloader.DownloadListener;
import request.DownloadRequest;
import store.FrameStore;

public final class AudioDownloadListener implements DownloadListener {
    public final DownloadController this$0;
    public final PrPostItemModel val$model;

    public AudioDownloadListener(DownloadController downloadController, PrPostItemModel prPostItemModel) {
        this.this$0 = downloadController;
        this.val$model = prPostItemModel;
    }

    @Override
    public final void onDownloadComplete(int id) {
        // Looks the request up by id in the FrameStore request map. Only a request that is found
        // there and has status 4 triggers the merge, so an unknown id or any other status is
        // ignored.
        FrameStore storeInstance = FrameStore.getInstance();
        DownloadRequest downloadRequest = (DownloadRequest) ((Map) storeInstance.requests).get(id);
        if (downloadRequest != null && downloadRequest.status == 4) {
            System.out.println("concatenateAudioVideo audio downloaded");
            DownloadController.concatenateAudioVideo(id, this.val$model, this.this$0);
        }
    }

    @Override
    public final void onDownloadError(DownloadError error) {
        System.out.println("concatenateAudioVideo audio downloaded error");
        Throwable cause;
        String message;
        if (error != null && (cause = error.cause) != null) {
            message = cause.getMessage();
        } else {
            message = null;
        }
        Log.e("prDownloadAudioError", "onError: " + message);
    }
}
