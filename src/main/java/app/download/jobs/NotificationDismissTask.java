/*
 * Runnable posted with a delay by the two delayed cancel coroutines. It cancels the notification
 * with notificationId through the service's notifier, then calls stopDownloads when pendingItems
 * is empty. Mode 0 passes false to stopDownloads; any other mode logs the list's emptiness and
 * passes true.
 */
package app.download.jobs;

import android.app.NotificationManager;
import android.util.Log;

import notification.AdLoadListenerAdapter;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;

import java.util.List;

public final class NotificationDismissTask implements Runnable {
	public final int mode;
	public final DownloadService service;
	public final int notificationId;
	public final List pendingItems;

	public NotificationDismissTask(DownloadService service, int notificationId, List list, int mode) {
		this.mode = mode;
		this.service = service;
		this.notificationId = notificationId;
		this.pendingItems = list;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		List pendingItems = this.pendingItems;
		int notificationId = this.notificationId;
		DownloadService service = this.service;
		// Both branches swallow any Exception, so a failed cancel or stop is silent and the task
		// just ends.
		switch (mode) {
			case 0:
				try {
					AdLoadListenerAdapter notificationHolder = service.notifier;
					// A null notifier, or a null value from its notification manager, skips the
					// cancel but still reaches the stop check below.
					if (notificationHolder != null) {
						Object value = notificationHolder.getNotificationManager().getValue();
						NotificationManager notificationManager = (NotificationManager) value;
						if (notificationManager != null) {
							notificationManager.cancel(notificationId);
						}
					}
					if (pendingItems.isEmpty()) {
						service.stopDownloads(false);
					}
					return;
				} catch (Exception unused) {
					return;
				}
			default:
				try {
					AdLoadListenerAdapter notificationHolder2 = service.notifier;
					if (notificationHolder2 != null) {
						Object value2 = notificationHolder2.getNotificationManager().getValue();
						NotificationManager notificationManager2 = (NotificationManager) value2;
						if (notificationManager2 != null) {
							notificationManager2.cancel(notificationId);
						}
					}
					Log.d("TAG", "onReceiveCalled  list.isEmpty()2 : " + pendingItems.isEmpty());
					// Only an empty pendingItems list triggers stopDownloads(true); otherwise the
					// task ends after the cancel.
					if (pendingItems.isEmpty()) {
						service.stopDownloads(true);
						return;
					}
					return;
				} catch (Exception unused2) {
					return;
				}
		}
	}
}
