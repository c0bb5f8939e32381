/*
 * Runs downloads as a foreground service that is also its own LifecycleOwner, so LiveData in the
 * shared DownloadRepository can be observed for exactly the service's lifetime. onCreate builds an
 * ongoing, silent group-summary notification, enters the foreground, registers receivers for the
 * "DeleteCurrentDownload" and "removeNotification" actions, and observes exitState and
 * splashState. initDownload hands each post or story item to a new PostDownloader that shares the
 * repository. stopDownloads leaves the foreground, cancels the notification and stops the service,
 * after which onDestroy drives the lifecycle to DESTROYED and unregisters both receivers.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrSuperItemModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import app.download.jobs.DownloadObserver
import app.download.jobs.DownloadReceiver
import app.download.jobs.DownloadServiceBinder
import app.download.jobs.ServiceResolver
import app.media.download.PostDownloader
import app.media.download.StoryItemModel
import notification.AdLoadListenerAdapter
import app.download2.DownloadRepository
import java.util.ArrayList

@SuppressLint("RestrictedApi")
class DownloadService() : Service(),
    LifecycleOwner {
    /**
     * Assigned in onCreate; stopDownloads reaches the notification manager through it, and its
     * safe calls make a null notifier a no-op there.
     */
    @JvmField var notifier:AdLoadListenerAdapter? = null
    /**
     * Created on first access under a lock, so concurrent first callers of viewModel share one
     * instance.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 0))
    /**
     * Driven by hand from onCreate, onBind, onStartCommand and onDestroy, because a Service has no
     * lifecycle of its own; LiveData observers registered in onCreate only get values once this
     * reaches STARTED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val binder = DownloadServiceBinder(this)

    private val logTag = "Downloadcheck"
    /**
     * The lazy value is cast, so a ServiceResolver result of another type throws
     * ClassCastException on access.
     */
    val viewModel: DownloadRepository get() = viewModelLazy.value as DownloadRepository
    private val removeNotificationReceiver = DownloadReceiver(this, 1)
    /**
     * Each accepted initDownload call appends its whole list here, including items that are
     * neither posts nor stories.
     */
    val pendingItems = ArrayList<Any>()

    private val deleteDownloadReceiver = DownloadReceiver(this, 0)

    fun initDownload(items: ArrayList<Any>){
        // Queue limit: with 9 or more pending posts the batch is refused with a toast; at exactly
        // 8 it is accepted, so one large batch can take the queue past 8.
        if (viewModel.pendingPosts.size > 8) {
            Toast.makeText(applicationContext, getString(R.string.queue_limit_reached), Toast.LENGTH_SHORT).show()
            return
        }
        // Items are recorded before any download starts, so an item whose start throws below still
        // appears in this list.
        pendingItems.addAll(items)
        try {
            // The per-item try logs a failing item and moves on, so one bad item does not stop the
            // rest of the batch.
            for (item in items) try {
                if (item is PrPostItemModel) {
                    val selectedList =
                        item.localPostModel.postsList.filter { it.selected }
                    System.out.println("initDownload: 1${selectedList.size}")
                    // A new PostDownloader is built for each item, and all of them share the
                    // service's repository.
                    PostDownloader(
                        com.bumptech.glide.c_2.a0(this@DownloadService),
                        viewModel
                    ).startPostDownload(item)
                } else if (item is StoryItemModel) {
                    // Items of any other type fall through both checks and are skipped without
                    // logging.
                    System.out.println("initDownload: 2 ${items.size}")
                    PostDownloader(
                        com.bumptech.glide.c_2.a0(this@DownloadService),
                        viewModel
                    ).downloadStory(item)
                }
            } catch (ex: Exception) {
                Log.e(logTag, "initDownload: download start failed for item", ex)
            }
        }catch (ex:Exception){}
    }
    /**
     * stopProperly is only printed; true and false take the same path.
     */
    fun stopDownloads(stopProperly: Boolean) {
        System.out.println("onReceiveCalled: stopProperly $stopProperly")
        // Below N this step is skipped, and the notification is removed only by the cancel call
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(true)
        }
        // Cancels the same id passed to startForeground.
        notifier?.notificationManager?.value?.let {
            it.cancel(NOTIFICATION_ID)
        }
        stopSelf()

    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Binding moves the registry to STARTED, which activates the observers added in onCreate.
     */
    override fun onBind(intent: Intent?): IBinder? {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return binder
    }

    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate() {
        // ON_CREATE is sent before anything else so the registry is already CREATED when observers
        // are added at the end of onCreate.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate()
            notifier = AdLoadListenerAdapter(this)
        Log.d(logTag, "onCreateService: ")

        val defaultForeground = notifier?.let {
            val context = it.context
            // Tapping the notification opens MainActivity; request code DEFAULT_FLAG (0) is shared
            // by every PendingIntent built here.
            val contentIntent = PendingIntent.getActivity(
                context,
                DEFAULT_FLAG,
                Intent(
                    context,
                    MainActivity::class.java,
                ),
                PendingIntent.FLAG_MUTABLE
            )
            // On O and above the builder comes from c_2.c(context), below O from
            // Notification.Builder; both set the same title, icon, content intent and silent,
            // ongoing, group-summary flags for group "all".
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                com.google.firebase.heartbeatinfo.c_2.c(context)
                    .setContentTitle("Downloading started ...")
                    .setSmallIcon(R.drawable.ic_app_downloadd_notification)
                    .setContentIntent(contentIntent)
                    .setSound(null, null)
                    .setVibrate(null)
                    .setAutoCancel(false)
                    .setGroup("all")
                    .setGroupSummary(true)
                    .setOngoing(true)
            } else {
                Notification.Builder(context)
                    .setContentTitle("Downloading started ...")
                    .setSound(null, null)
                    .setSmallIcon(R.drawable.ic_app_downloadd_notification)
                    .setContentIntent(contentIntent)
                    .setVibrate(null)
                    .setAutoCancel(false)
                    .setGroup("all")
                    .setGroupSummary(true)
                    .setOngoing(true)
            }
            // Later updates to this notification will not sound or vibrate again.
            builder.setOnlyAlertOnce(true)
            builder.build()
        }

        // notifier is set a few lines above, so the let block runs and a built notification is
        // passed here.
        startForeground(NOTIFICATION_ID, defaultForeground)
        // From TIRAMISU both receivers are registered through c_2.w with the service as context;
        // older versions call registerReceiver directly, each receiver bound to one action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.google.firebase.heartbeatinfo.c_2.w(
                this,
                deleteDownloadReceiver,
                IntentFilter("DeleteCurrentDownload")
            )
            com.google.firebase.heartbeatinfo.c_2.w(
                this,
                removeNotificationReceiver,
                IntentFilter("removeNotification")
            )
        } else {
            this.registerReceiver(
                removeNotificationReceiver,
                IntentFilter("removeNotification"),
            )
            this.registerReceiver(
                deleteDownloadReceiver,
                IntentFilter("DeleteCurrentDownload"),
        )
        }
        // Observers are tied to this service as owner, so they are removed when onDestroy moves
        // the registry to DESTROYED.
        viewModel.exitState.observe(this, DownloadObserver(this, 0))
        viewModel.splashState.observe(this, DownloadObserver(this, 1))
    }


    override fun onDestroy() {
        // Any exception here is swallowed so super.onDestroy still runs; if the first
        // unregisterReceiver throws, the second is skipped.
        try {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            unregisterReceiver(deleteDownloadReceiver)
            unregisterReceiver(removeNotificationReceiver)
        }catch (ex:java.lang.Exception){

        }

        super.onDestroy()
    }

    /**
     * Ending the service under memory pressure leads to onDestroy, which unregisters the
     * receivers.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        stopSelf()
    }


    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent is not
     * read, so a null intent on restart is harmless here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return START_STICKY
    }
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

    companion object {
        /**
         * Shared by startForeground and the cancel in stopDownloads so both address one
         * notification.
         */
        const val NOTIFICATION_ID = 3400
        const val DEFAULT_FLAG = 0
    }
}
