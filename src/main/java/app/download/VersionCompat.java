/*
 * Groups static wrappers around platform calls: BitmapFactory.Options color fields,
 * JobInfo.Builder constraints, notification channel creation, foreground service start and
 * broadcast receiver registration. No method checks the running SDK level, so a caller on an older
 * release must guard each call whose API is newer. The class is abstract and has only static
 * members, so it is used without instances.
 */
package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import androidx.fragment.app.FragmentActivity;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.NetworkChangeReceiver;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity;

public abstract class VersionCompat {
      public static void setPreferredColorSpace(final BitmapFactory.Options options, final ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearPreferredColorSpace(final BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setBatteryNotLow(final   JobInfo.Builder builder, final boolean batteryNotLow) {
            builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void setStorageNotLow(final JobInfo.Builder builder, final boolean storageNotLow) {
             builder.setRequiresStorageNotLow(storageNotLow);
    }

    /**
     * The channel gets the given id, a fixed user-visible name and default importance. It has no
     * effect until the caller registers it with NotificationManager.
     */
    public static NotificationChannel createNotificationChannel(final String channelId) {
            return new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void registerNetworkReceiver(final MainActivity activity, final NetworkChangeReceiver networkReceiver,
                                        final IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver, while
        // system broadcasts still arrive.
        activity.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

    }

    public static void startForegroundServiceCompat(final Context context, final Intent intent) {
        // A service started this way has to call startForeground shortly afterwards, or the system
        // stops it with an error.
        context.startForegroundService(intent);
    }

    public static void registerReceiverCompat(final FragmentActivity activity, final BroadcastReceiver receiverPost,
                                       final IntentFilter filterPost) {
            activity.registerReceiver(receiverPost, filterPost, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * outColorSpace and outConfig are written by a decode. Nulling them removes the values left by
     * the previous decode.
     */
    public static void clearOutColorSpace(final BitmapFactory.Options options) {
            options.outColorSpace = null;
    }
    public static void clearOutConfig(final BitmapFactory.Options options) {
           options.outConfig = null;
    }

}
