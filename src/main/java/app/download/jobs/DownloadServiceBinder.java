/*
 * Binder holding a DownloadService reference, so any code that receives this binder can reach the
 * service through its service field.
 */
package app.download.jobs;

import android.os.Binder;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;

public final class DownloadServiceBinder extends Binder {
	public final DownloadService service;

	public DownloadServiceBinder(DownloadService service) {
		this.service = service;
	}
}
