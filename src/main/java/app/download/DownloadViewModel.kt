package app.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.webkit.WebView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download2.DownloadRepository
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

class DownloadViewModel(@JvmField val repository: DownloadRepository) : ViewModel() {

    var isLoading = false
    var isDownloading = false
    // Set while a finger is on the main screen's pager (TypedTouchListener kind 2).
    var isTouching = false
    // Set while the main screen's pager scrolls (MainPageChangeListener).
    var isScrolling = false
    // One-time purchases the main screen's billing collector last saw (MainActivityFlowCollector).
    val oneTimePurchases = androidx.lifecycle.g0_2<Any?>()
    private val logTag = "mainviewmodel"
    private val itemsLiveData = MutableLiveData<ArrayList<Any>>()
    val statusLiveData = MutableLiveData<Any?>()
    private val resultLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Any?>()
    private val downloadLiveData = MutableLiveData<Any?>()
    private val busyLiveData = MutableLiveData(false)

    val pendingItems = ArrayList<Any>()
    val queuedItems = ArrayList<Any>()
    val seenUrls = mutableSetOf<String>()

    var speed = 1f
    // The Facebook video whose button was tapped (its data-video-id).
    var videoId = ""
    // The Home screen's state (shared link, banner timer, guide and platform switches).
    @JvmField
    val state = models.HomeState(repository)
    var isEnabled = true

    // Finished downloads outside the vault; Room refreshes it whenever that table changes.
    val completedDownloadFlowLiveData = repository.database.downloadDao().observeUnlockedItems()


    /**
     * setValue throws off the main thread. The catch keeps construction from failing in that case.
     */
    init {
        try {
            itemsLiveData.value = arrayListOf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveUser(user: InstagramUser) {
        repository.saveUser(user)
    }

    fun loadUrlWithHeaders(
        isTokenNotFound: Boolean,
        link: String,
        webView: WebView,
        userId: String?,
        sessionId: String?
    ) {
        Log.d(logTag, "loadUrlwithHeadersCheck: 1 $userId")
        // The session id is never written to the log, only whether one is present.
        Log.d(logTag, "loadUrlwithHeadersCheck: 2 ${if (sessionId != null) "<hidden>" else null}")
        Log.d(logTag, "loadUrlwithHeadersCheck: 3 $link")
        Log.d(logTag, "loadUrlwithHeadersCheck: 4 $isTokenNotFound")
        // Null userId or sessionId values go into the cookie as the text "null". Referer is the
        // site root when no token was found, otherwise the requested link.
        webView.loadUrl(link, mutableMapOf(
            "Cookie" to "ds_user_id=$userId; " +
                    "sessionid=$sessionId;",
            "Accept" to "*/*",
            "Accept-Encoding" to "gzip, deflate, br",
            "Accept-Language" to "en-GB,en-US;q=0.8,en;q=0.6;q=0.5",
            "User-Agent" to "Mozilla/5.0 (Linux; Android 6.0.1; SM-G935T Build/MMB29M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/51.0.2704.81 Mobile Safari/537.36 Instagram 37.0.0.21.97 Android (23/6.0.1; 560dpi; 1440x2560; samsung; SM-G935T; hero2qltetmo; qcom; en_US Android (19/4.4.2; 240dpi; 480x782; LGE/lge; LG-D331; luv80ss; mt6582; es_VE; 98288237)",
            "Cache-Control" to "no-cache",
            "x-ig-capabilities" to "3w==",
            "Referer" to if (isTokenNotFound) "https://www.instagram.com/" else link,
            "authority" to "i.instagram.com/",
            "x-requested-with" to "",
            "Content-type" to "application/x-www-form-urlencoded; application/json; charset=utf-8"
        )
        )
    }

    private var results = arrayListOf<Any>()

    /**
     * Facebook's page button gave [dataJson] (the data-extra or data-store attribute): its video
     * links become the post's qualities (hd_src or playable_url_quality_hd HD, sd_src, src or
     * playable_url SD) for [callback]; with none, the list is empty and the second value says so.
     */
    fun collectDownloadLinks(isReel: Boolean, dataJson: String, callback: (ArrayList<PostContentModel>, String?) -> Unit) {
        val links = ArrayList<PostContentModel>()
        try {
            val data = org.json.JSONObject(dataJson)
            for ((key, quality) in listOf("hd_src" to "HD", "playable_url_quality_hd" to "HD", "sd_src" to "SD", "src" to "SD", "playable_url" to "SD")) {
                val url = data.optString(key)
                if (url.startsWith("http") && links.none { it.videoUrl == url || it.qualityLabel == quality }) {
                    links.add(PostContentModel(DownloadRepository.hashedFileName(10, "$videoId$quality.mp4"), videoId,
                        isVideo = true, fbReel = isReel, videoUrl = url, qualityLabel = quality, mimetype = "mp4"))
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "collectDownloadLinks: ${e.message}")
        }
        callback(links, if (links.isEmpty()) "video not found" else null)
    }

    // resultsCallback is Pinterest's PintrestActivityCallback (kind 1).
    fun parsePinterestUrl(cmfvUrl: String, resultsCallback: (Any) -> Unit) {
        // URLs already in seenUrls are ignored without a callback.
        if (seenUrls.contains(cmfvUrl)) {
            return
        }

        println("parsePinterestUrl $cmfvUrl")
        Log.d(logTag, "updatUICheckSizeI: NewUrl$cmfvUrl")
        viewModelScope.launch(Dispatchers.IO) {
            UrlParseCoroutine(
                this@DownloadViewModel,
                cmfvUrl,
                resultsCallback
            )
        }
    }

    // Downloads tab: selection mode, the native ad's state, saved posts, and the platform filter
    // the sort sheet picks (FragmentObserver 1 applies it to the list).
    val multiSelectState = MutableLiveData<Boolean>()
    val adLifecycle = MutableLiveData<Any?>()
    val completedDownloadPostFlowLiveData = MutableLiveData<Any?>()
    val selectedFilter = androidx.lifecycle.g0_2<Platform>()

    // After a rename: the item's row points at the renamed file and shows its new name.
    fun saveRenamedItem(item: MainDownloadedItemDbModel, newUri: String, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.database.dao().savePath(newUri, item.id)
            val extension = item.storageFileName.substringAfterLast('.', "")
            repository.database.dao().updateFileName(if (extension.isEmpty()) newName else "$newName.$extension", item.id)
        }
    }

    companion object {

        // Looks up the MediaStore entry for a file path, inserting one when it is missing
        @JvmStatic
        fun getContentUriFromPath(context: Context, str: String): Uri? {
            val contentResolver = context.contentResolver
            // The newest row for the path comes first. A null cursor returns null without
            // inserting.
            val cursor = contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf("_id"),
                "_data = ?",
                arrayOf(str),
                "date_added desc"
            ) ?: return null
            // On an empty result moveToFirst leaves the cursor after the last row, so the lookup
            // falls through to inserting a new entry.
            cursor.moveToFirst()
            if (!cursor.isAfterLast) {
                val uri = MediaStore.Files.getContentUri("external").buildUpon()
                    .appendPath(cursor.getInt(cursor.getColumnIndex("_id")).toString()).build()
                cursor.close()
                return uri
            }
            cursor.close()
            val values = ContentValues()
            values.put("_data", str)
            // insert can return null, and that null is returned as is.
            return contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
        }
    }

}
