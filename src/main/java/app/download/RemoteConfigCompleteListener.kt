/*
 * Applies fetched remote config once the task completes, without checking whether the task
 * succeeded. Ad settings are parsed from a JSON string with Gson into resultLiveData. The
 * downloading flag is copied into repository.isProcessing, and the app-open show flag is saved to
 * AppPrefs.
 */
package app.download

import android.app.Activity
import android.util.Log
import app.download2.AppPrefs
import app.download4.logDebug
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase.RemoteAdSettings

class RemoteConfigCompleteListener(private val owner: DownloadViewModel2, private val context: Activity) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        val resultLiveData = owner.resultLiveData
        val repository = owner.repository

        val value = repository.remoteConfig.getString("IGSaverApp_Release_AdSettings_7July2023")
        val gson = Gson()
        // Assigning value calls setValue, which LiveData allows only on the main thread.
        resultLiveData.value = gson.fromJson(value, RemoteAdSettings::class.java)

        repository.isProcessing = repository.remoteConfig.getBoolean("enable_downloading_release")
        logDebug("MonetizationPlanTag", "firebaseRemoteConfig: ${resultLiveData.value}")

        // Only the preference write sits inside the try. A null parse result or a missing appOpen
        // skips the write.
        try {
            val appOpen = (resultLiveData.value as RemoteAdSettings?)?.appOpen
            if (appOpen != null) {
                AppPrefs(context).putBoolean("appOpenShowAdKey", appOpen.show)
            }

        } catch (e: Exception) {
            Log.d("TAGRemote", "nativeRemoteCheck:Exception ${e.message}")
            e.printStackTrace()
        }
    }
}
