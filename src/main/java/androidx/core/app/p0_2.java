package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * NotificationCompat.Builder under the name the app's shrinker gave it, with its fields as the
 * app reads them: u the notification being built, g the content intent, q and r the normal and
 * big content views; c sets or clears a flag, a builds.
 */
public class p0_2 extends NotificationCompat.Builder {

    public p0_2(Context context, String channelId) {
        super(context, channelId);
    }

    public Notification getU() {
        return mNotification;
    }

    public PendingIntent getG() {
        return mContentIntent;
    }

    public void setG(PendingIntent intent) {
        setContentIntent(intent);
    }

    public RemoteViews getQ() {
        return mContentView;
    }

    public void setQ(RemoteViews views) {
        setCustomContentView(views);
    }

    public RemoteViews getR() {
        return mBigContentView;
    }

    public void setR(RemoteViews views) {
        setCustomBigContentView(views);
    }

    public void c(int flag, boolean on) {
        if (on) {
            mNotification.flags |= flag;
        } else {
            mNotification.flags &= ~flag;
        }
    }

    public Notification a() {
        return build();
    }
}
