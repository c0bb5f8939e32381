/*
 * Holds the download flow's shared state and entry points, and hands each request to a coroutine
 * in viewModelScope: on IO for database and network work, and on Main where an Activity is passed
 * along. A post download goes through updateDBAndDownload, which reuses or inserts an
 * UpdateProgressModel row, wraps the item in a PrPostItemModel or StoryItemModel in
 * repository.pendingPosts, and passes that list to downloadWithService. downloadWithService starts
 * and binds DownloadService, or hands the queue to initDownload and clears it when
 * repository.downloadService is non-null. The companion holds static helpers that Java can call,
 * for the checking dialog, file sizes and MediaStore URIs, and onCleared unbinds the one shared
 * service connection.
 */
package app.download

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import java.io.File
import java.util.Date
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.TaskCallback
import connection.DownloadServiceConnection
import app.download2.DownloadRepository
import app.download2.AppPrefs as SharedPrefsStore
import app.media.download.StoryItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import mappers.PlatformFromId
import app.download4.AppUtils
import utils.ProgressListener
import app.download4.progressCallback
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import app.download.ExistenceCheckCallback as ExactDownloadCallback
import app.download.parseUsingWebView as ParseWebViewCoroutine
import app.download.checkInitialDownload as DownloadCheckCoroutine
import app.download.startDownload as PostItemDownloadCoroutine

/**
 * The repository supplies the context, the database, the bound service reference and the
 * pendingPosts queue that the download paths here share.
 */
class DownloadViewModel(@JvmField val repository: DownloadRepository) : ViewModel() {

    var isLoading = false
    var isDownloading = false
    // Set while a finger is on the main screen's pager (TypedTouchListener kind 2).
    var isTouching = false
    // Set while the main screen's pager scrolls (MainPageChangeListener).
    var isScrolling = false
    // One-time purchases the main screen's billing collector last saw (MainActivityFlowCollector).
    val oneTimePurchases = androidx.lifecycle.g0_2<Any?>()
    val logTag = "mainviewmodel"
    /**
     * Starts as an empty list, set in init.
     */
    private val itemsLiveData = MutableLiveData<ArrayList<Any>>()
    val statusLiveData = MutableLiveData<Any?>()
    private val resultLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Any?>()
    private val downloadLiveData = MutableLiveData<Any?>()
    private val busyLiveData = MutableLiveData(false)

    val pendingItems = ArrayList<Any>()
    @JvmField val queuedItems = ArrayList<PostContentModel>()
    /**
     * parsePinterestUrl returns early for any URL already in this set; nothing in this class adds
     * to it.
     */
    val seenUrls = mutableSetOf<String>()
    // Pinterest's .cmfv file names already queued (UrlParseCoroutine).
    val pendingPosts = ArrayList<String>()

    var speed = 1f
    // The player's speed step (0 to 6 for 1X to 4X): the next speed tap applies this step.
    var progressMode = 0
    // The Facebook video whose button was tapped (its data-video-id).
    var videoId = ""
    // The Home screen's state (shared link, banner timer, guide and platform switches).
    @JvmField
    val state = models.HomeState(repository)
    var isEnabled = true

    // Finished downloads outside the vault; Room refreshes it whenever that table changes.
    val completedDownloadFlowLiveData = repository.database.downloadDao().observeUnlockedItems()


    /**
     * MutableLiveData.setValue throws when it is not called on the main thread, so the try lets a
     * view model built off that thread carry on with a null list instead of crashing.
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

    /**
     * A user whose id is 0 ends the request: the caller gets "webviewerror" and the checking
     * dialog is dismissed. A null user skips that check. Otherwise DownloadStartCoroutine runs on
     * IO with the short code, and when its callback reports the code as not handled, the same
     * "webviewerror" goes to callBack.
     */
    fun handleUserDownload(shortCode: String, orignalLink :String,activity: Activity, callBack: TaskCallback?, user: InstagramUser?) {
        if (user != null) {
            if (user.id == 0) {
                callBack?.onError("webviewerror")
                dismissMainActivity(activity)
                return
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            DownloadStartCoroutine(shortCode, this@DownloadViewModel, activity) { handled ->
                if (!handled) callBack?.onError("webviewerror")
            }
        }
    }

    fun processDownloadToStartExact(
        activity: Activity,
        callBack: TaskCallback?,
        localPostModel: LocalPostModel?,
        isProDonwloadEnable: Boolean?,
        closeBottomSheet: () -> Unit
    ) {
        // Takes the first selected item. With none selected, first() throws NoSuchElementException
        // and the catch gives null; a null postsList also gives null through the safe calls.
        val selectedPost = try {
            localPostModel?.postsList?.filter { it.selected }?.first()
        } catch (e: Exception) {
            null
        }
        // The !! makes a null model or a null platform throw here, before the short code is
        // touched.
        val platformType = PlatformFromId(localPostModel?.platform!!)
        // Kept before the rewrite below, so the callback still gets the post's own short code.
        val originalShortCode = localPostModel.shortCode.toString()
        // Each platform keys its download by a different identifier
        if (localPostModel.platform == 0) {
            localPostModel.shortCode = originalShortCode
        } else if (localPostModel.platform == 1) {
            // The key is the value of the oe query parameter in the selected video URL:
            // "...&oe=ABC123&x=1" becomes "ABC123". With no "&oe=", substringAfter returns the
            // whole URL, which substringBefore then cuts at its first "&".
            localPostModel.shortCode = selectedPost?.videoUrl?.substringAfter("&oe=")?.substringBefore("&")
        } else {
            // Every other platform uses the selected item's postId. A null selection leaves
            // shortCode null, and toString below turns that into the text "null".
            localPostModel.shortCode = selectedPost?.postId
        }
        println("processDownloadToStartExactMehthod videoUrl : ${selectedPost?.videoUrl}")
        println("processDownloadToStartExactMehthod shortCode : ${localPostModel.shortCode}")

        val shortCode = localPostModel.shortCode.toString()
        // The callback gets the original short code, while DownloadStartCoroutine below gets the
        // rewritten key.
        val exactCallback = ExactDownloadCallback(
            platformType,
            isProDonwloadEnable,
            this,
            localPostModel,
            originalShortCode,
            activity,
            callBack,
            closeBottomSheet
        )
        println("processDownloadToStart first input shortCode: $shortCode")
        viewModelScope.launch(Dispatchers.Main) {
            DownloadStartCoroutine(shortCode, this@DownloadViewModel, activity, exactCallback::invoke)
        }
    }

    /**
     * Each call opens a new batch whose id is the current time in milliseconds. The id is written
     * to preferences under "batchId" before the coroutine starts. The !! sits inside the launched
     * block, so a null model throws in the coroutine and not in the caller.
     */
    fun downloadByPrDownloader(anyModelLocalPostORStoryModel: SuperLocalModel?, itemType: String) {
        println("downloadContentByPrDownloader: ")
        val mbatchId = System.currentTimeMillis().toString()

        SharedPrefsStore(repository.context).putString("batchId", mbatchId)

        viewModelScope.launch(Dispatchers.IO) {
            PostDownloadCoroutine(
                anyModelLocalPostORStoryModel!!,
                this@DownloadViewModel,
                mbatchId,
                itemType,
                500L
            ).run()
        }
    }


    /**
     * A null or empty link calls isLoginRequired(true) at once. Otherwise the link goes to
     * resolveInstagramLink together with a UserIdCheckCallback that holds isLoginRequired and this
     * view model.
     */
    fun checkLoginRequired(isRequired: String?, isLoginRequired: (Boolean) -> Unit) {
        Log.d(logTag, "isRequiredLoginCheck: $isRequired")
        if (!isRequired.isNullOrEmpty()) {
            Log.e("CHECK_CALLING", "downloadVideo: 2")
            me.AppUtils.resolveInstagramLink(
                isRequired,
                UserIdCheckCallback(isLoginRequired, this)
            )
        } else {
            isLoginRequired((true))
        }
    }

    /**
     * Scans the running services for DownloadService's class name. From Android 8,
     * getRunningServices returns only the caller's own services, which still covers
     * DownloadService because this app starts it.
     */
    private fun isDownloadServiceRunning(): Boolean {
        val manager =
            repository.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(
            Int.MAX_VALUE
        )) {
            if (DownloadService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * One connection object is used for every bind, so onCleared can unbind with the same
     * instance.
     */
    private val serviceConnection = DownloadServiceConnection(this)

    override fun onCleared() {
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound.
            repository.context.unbindService(serviceConnection)
        } catch (e: Exception) {
            // Not bound by this view model.
        }
        super.onCleared()
    }

    fun checkDownloadToStart(
        shortCode: String,
        orignalLink :String,
        vidUrl: String?,
        activity: Activity,
        callBack: TaskCallback?
    ) {
        println("processDownloadToStartCheck: postIDCheckBefore: $shortCode")
        // Nothing is checked here: the video URL, short code and link go straight to
        // parseUsingWebView in a Main coroutine.
        viewModelScope.launch(Dispatchers.Main) {
            ParseWebViewCoroutine(activity, vidUrl, this@DownloadViewModel,callBack,shortCode,orignalLink)
        }
    }

    /**
     * Loads the link with the given user id and session id as a Cookie header, plus a fixed set of
     * mobile-browser headers. A null userId or sessionId is written into the cookie as the text
     * "null".
     */
    fun loadUrlWithHeaders(
        isTokenNotFound: Boolean,
        link: String,
        webView: WebView,
        userId: String?,
        sessionId: String?
    ) {
        Log.d(logTag, "loadUrlwithHeadersCheck: 1 $userId")
        // The session id is masked in the log, which shows only whether it is present.
        Log.d(logTag, "loadUrlwithHeadersCheck: 2 ${if (sessionId != null) "<hidden>" else null}")
        Log.d(logTag, "loadUrlwithHeadersCheck: 3 $link")
        Log.d(logTag, "loadUrlwithHeadersCheck: 4 $isTokenNotFound")
        // Referer is the site root when isTokenNotFound is true, and otherwise the link itself.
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

    /**
     * A non-null model fires onStart2 and is then downloaded as a "post" batch; a null model
     * reports "invalidlink" and starts nothing.
     */
    fun onPostDownloadResponse(anyModelLocalPostORStoryModel: LocalPostModel?, callbackTask: TaskCallback?) {
        Log.d(logTag, "onPostDownloadResponse for dailymotionnnnn: anyModelLocalPostORStoryModel $anyModelLocalPostORStoryModel")

        if (anyModelLocalPostORStoryModel != null) {
            callbackTask?.onStart2()

            downloadByPrDownloader(
                anyModelLocalPostORStoryModel,
                "post"
            )
        } else {
            callbackTask?.onError("invalidlink")
        }
    }


    private var results = arrayListOf<Any>()

    /**
     * Runs MediaListCoroutine on IO with the list and the flag exactly as given.
     */
    fun processMediaList(mediaList: List<Any>, b: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            MediaListCoroutine(mediaList, b, this@DownloadViewModel)
        }
    }

    /**
     * Facebook's page button gave [dataJson] (the data-extra or data-store attribute): its video
     * links become the post's qualities (hd_src or playable_url_quality_hd HD, sd_src, src or
     * playable_url SD) for [callback]; with none, the list is empty and the second value says so.
     */
    fun collectDownloadLinks(isReel: Boolean, dataJson: String, callback: (ArrayList<PostContentModel>, String?) -> Unit) {
        val links = ArrayList<PostContentModel>()
        try {
            val data = org.json.JSONObject(dataJson)
            // Keys are tried in this order, and a link is added only if neither its URL nor its
            // quality label is already in the list, so there is at most one HD and one SD entry.
            // With both hd_src and playable_url_quality_hd set, only hd_src is kept; with sd_src
            // empty, src fills SD. optString gives "" for a missing key, and "" fails the "http"
            // check.
            for ((key, quality) in listOf("hd_src" to "HD", "playable_url_quality_hd" to "HD", "sd_src" to "SD", "src" to "SD", "playable_url" to "SD")) {
                val url = data.optString(key)
                if (url.startsWith("http") && links.none { it.videoUrl == url || it.qualityLabel == quality }) {
                    // The file name is hashed from videoId plus the quality, so the HD and SD
                    // files of one video get different names.
                    links.add(PostContentModel(DownloadRepository.hashedFileName(10, "$videoId$quality.mp4"), videoId,
                        isVideo = true, fbReel = isReel, videoUrl = url, qualityLabel = quality, mimetype = "mp4"))
                }
            }
        } catch (e: Exception) {
            // Malformed JSON throws while it is parsed, before the loop runs, so links stays empty
            // and the callback gets "video not found".
            Log.d(logTag, "collectDownloadLinks: ${e.message}")
        }
        callback(links, if (links.isEmpty()) "video not found" else null)
    }

    // resultsCallback is Pinterest's PintrestActivityCallback (kind 1).
    fun parsePinterestUrl(cmfvUrl: String, resultsCallback: (Any) -> Unit) {
        // A URL that was already seen returns without calling resultsCallback.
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

    // Downloads tab: a running download pauses (its row turns "paused"), then callback(position) on Main.
    fun pauseDownloading(model: LocalUpdateProgressModel, callback: (Int) -> Unit, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The suspend lambda is invoked by hand with this scope and the current continuation.
            // Whatever it returns, including the suspension marker, goes back through
            // suspendCoroutineUninterceptedOrReturn, so the launched coroutine waits on it.
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { c -> PauseDownloadSuspend(model, this@DownloadViewModel, callback, position, null).invoke(this, c) }
        }
    }

    // A failed download starts again from its saved progress row.
    fun retryDownload(model: LocalUpdateProgressModel) {
        // The no-op callback and position 0 mean no row is notified from here when the retry ends.
        viewModelScope.launch(Dispatchers.IO) { resumeDownloadCoroutine(model, this@DownloadViewModel, {}, 0) }
    }

    // Row menu "Delete": the downloaded item's rows and files go.
    fun removeActionDownloads(item: MainDownloadedItemDbModel?) {
        item ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Only rows that are SuperLocalModel pass the filter on to deleteLocalItems, which
            // deletes both rows and files.
            AppUtils.deleteLocalItems(repository.getSelectedDownloadedItems(listOf(item.id)).filterIsInstance<SuperLocalModel>(), this@DownloadViewModel, repository.context)
        }
    }

    // A saved status's rows (WhatsApp statuses are kept by short code, with no post contents) go.
    fun removeByShortCode(shortCode: String) {
        viewModelScope.launch(Dispatchers.IO) { repository.database.downloadDao().deleteMetaDataList(listOf(shortCode)) }
    }

    // A status deleted in the preview leaves the downloads list too (the row showing that path).
    fun deleteByUri(path: String) {
        viewModelScope.launch(Dispatchers.IO) { repository.database.dao().deletePostByDisplayImagePath(path) }
    }

    // After a rename: the item's row points at the renamed file and shows its new name.
    fun saveRenamedItem(item: MainDownloadedItemDbModel, newUri: String, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Path first, then name; both updates are keyed by item.id.
            repository.database.dao().savePath(newUri, item.id)
            // The old extension is kept. A storageFileName of "clip.mp4" renamed to "trip" stores
            // "trip.mp4". With no dot, substringAfterLast gives "" and newName is stored as it is.
            val extension = item.storageFileName.substringAfterLast('.', "")
            repository.database.dao().updateFileName(if (extension.isEmpty()) newName else "$newName.$extension", item.id)
        }
    }

    fun startDownloadCheck(
        activity: FragmentActivity?,
        taskCallback: TaskCallback?,
        localPostModel: LocalPostModel?,
        isProDonwloadEnable: Boolean?,
        closeBottomSheet: () -> Unit
    ) {
        try {
            AppLogger.log("check download intial $localPostModel")
            // Runs inside the try, so a null model or platform lands in the catch below and shows
            // the toast.
            val platformType = PlatformFromId(localPostModel?.platform!!)
            var selectedPost: PostContentModel? = null

            // true.equals counts only items whose selected value is exactly true; a null value
            // counts as unselected.
            val selectPost : List<PostContentModel?> = localPostModel.postsList.filter { true.equals(it.selected) }
            if (selectPost.isNotEmpty()) {
                selectedPost = localPostModel.postsList.filter { true.equals(it.selected) }.first()
            }

            // Video and audio items use videoUrl, and anything else uses imageUrl. With no
            // selection, the safe call gives null, so the link becomes the text "null".
            var selectedTabLink = ""
            if (selectedPost?.isVideo == true) {
                selectedTabLink = selectedPost.videoUrl.toString()
            } else if (selectedPost?.isAudio == true) {
                selectedTabLink = selectedPost.videoUrl.toString()
            } else {
                selectedTabLink = selectedPost?.imageUrl.toString()
            }
            viewModelScope.launch(Dispatchers.Main) {
                DownloadCheckCoroutine(platformType, localPostModel, selectedPost, selectedTabLink, isProDonwloadEnable, activity, this@DownloadViewModel, taskCallback, closeBottomSheet
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(repository.context, "Downloading Error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * There are three cases. If the service is running and repository.downloadService is set, it
     * gets items through initDownload, and repository.pendingPosts is then cleared. If the service
     * is running but that reference is null, this only binds, and the queue stays for later. If
     * the service is not running, it is started and then bound. When updateDBAndDownload calls
     * this, items is repository.pendingPosts itself.
     */
    fun downloadWithService(items: ArrayList<Any>) {
        try {
            println("CheckMehthodCalled 3 downloadWithService ${items.size}")
            if (isDownloadServiceRunning()) {
                val service = repository.downloadService
                if (service == null) {
                    repository.context.bindService(
                        Intent(repository.context, DownloadService::class.java),
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                } else {
                    service.initDownload(
                        items
                    )
                    repository.pendingPosts.clear()
                }
            } else {
                val startIntent = Intent(repository.context, DownloadService::class.java)
                // From Android 8, a start from the background must go through
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(repository.context, startIntent)
                } else {
                    repository.context.startService(startIntent)
                }

                repository.context.bindService(
                    Intent(repository.context, DownloadService::class.java), serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        } catch (e: Exception) {
            // Failures while starting or binding the service are logged and shown as a toast
            Log.e(logTag, "downloadWithService failed", e)
            // Toast.makeText needs a thread with a Looper, and this method can be reached off the
            // main thread through updateDBAndDownload, so the toast is posted on Main.
            viewModelScope.launch(Dispatchers.Main) {
                Toast.makeText(repository.context, "Downloading Error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Starts startDownload on IO, then replaces the shared progressCallback. That one listener
     * writes each reported progress into this call's postContentModel, whatever postId arrives. A
     * later call replaces it again.
     */
    fun startPostDownload(localPostModel: LocalPostModel, postContentModel: PostContentModel, timestamp: Int, fileName: String) {

        viewModelScope.launch(Dispatchers.IO) {
            PostItemDownloadCoroutine(
                postContentModel,
                this@DownloadViewModel,
                timestamp,
                fileName,
                localPostModel
            )
        }

        progressCallback = object : ProgressListener {
            override fun onProgressUpdate(postId: String, progress: Int) {
                postContentModel.percentage = progress
            }
        }
    }

    /**
     * For a LocalPostModel, the first row that CheckUpdate returns on IO is reused. With no row, a
     * new pending row is inserted, and a PrPostItemModel is queued for every platform except 3.
     * For a LocalStoryModel, one StoryItemModel is queued per story item. Both cases end by
     * handing the whole shared queue to downloadWithService.
     */
    suspend fun updateDBAndDownload(
        anyModelLocalPostORStoryModel: Any?,
        currentPostContentModel: PostContentModel,
        tempId: String,
        batchId: String,
        timestamp: Long
    ) {

        if (anyModelLocalPostORStoryModel is LocalPostModel) {
            val localPostModeinPostModelel = anyModelLocalPostORStoryModel

            val dbRecords = withContext(Dispatchers.IO) {
                CheckUpdate(this@DownloadViewModel, currentPostContentModel)
            }

            println("updateDBAndDownload: postIdPostContentModel: ${currentPostContentModel.postId}")

            localPostModeinPostModelel.postId = currentPostContentModel.postId

            println("updateDBAndDownload: postId: ${localPostModeinPostModelel.postId}")


            val fileNonStream = Gson().toJson(currentPostContentModel)

            // loadCounter is stored in the row as a Long and, for platform 3, is also passed to
            // startPostDownload as its timestamp.
            fun createProgressModel(loadCounter: Int): UpdateProgressModel {

                return UpdateProgressModel(
                    localPostModeinPostModelel.platform!!,
                    Date().time,
                    0,
                    0,
                    loadCounter.toLong(),
                    currentPostContentModel.storageFileName.toString(),
                    "status pending",
                    false,
                    localPostModeinPostModelel.postsList.first().displayUrl,
                    "frequentUserName",
                    tempId,
                    currentPostContentModel.id.toString(),
                    batchId,
                    localPostModeinPostModelel.postId,
                    currentPostContentModel.videoUrl,
                    localPostModeinPostModelel.hasAudio,
                    localPostModeinPostModelel.onlyAudio,
                    localPostModeinPostModelel.audioUrl,
                    currentPostContentModel.audioFilePathTemp,
                    fileNonStream,
                    currentPostContentModel.storageFileName.toString()
                )
            }

            lateinit var locaDBtSet : UpdateProgressModel

            if (dbRecords.isNotEmpty()) {
                println("updateDBAndDownload: postId 0: ${localPostModeinPostModelel.postId}")
                locaDBtSet = dbRecords.first()
            } else {

                // The time plus 2 is truncated to Int, which keeps the low 32 bits. For example,
                // 1700000000002 becomes -807049214, so the counter can be negative.
                val loadCounter = (System.currentTimeMillis() + 2).toInt()
                println("updateDBAndDownload: postId 1: ${localPostModeinPostModelel.postId}")
                val initialModel = createProgressModel(loadCounter)
                // A failed insert is only printed. initialModel is still used as the row, and the
                // item is still queued.
                try {
                    println("updateDBAndDownload: postId 2: $initialModel")
                    repository.database.appDao().insertItems(initialModel)

                    // Platform 3 also starts its own per-item download here. It is not queued in
                    // pendingPosts below like the other platforms (that would fetch its playlist as the file).
                    if (localPostModeinPostModelel.platform == 3) {
                        startPostDownload(localPostModeinPostModelel, currentPostContentModel, loadCounter,initialModel.name)
                    }

                }catch (e: Exception){
                    println("updateDBAndDownload: postId exception ${e.message}")
                }

                locaDBtSet = initialModel

            }

            // videoUrl is used when it is non-empty; otherwise imageUrl is used.
            val extractedUrl  = if (!currentPostContentModel.videoUrl.isNullOrEmpty()) {
                println("updateDBAndDownload: postId 4: ${localPostModeinPostModelel.postId}")
                currentPostContentModel.videoUrl.toString()
            } else {
                println("updateDBAndDownload: postId 3: ${localPostModeinPostModelel.postId}")
                currentPostContentModel.imageUrl
            }

            // The progress row, found or new, travels with the queued item into the service.
            val prPostItemModel = PrPostItemModel(
                localPostModeinPostModelel.platform!!,
                false,
                tempId,
                timestamp,
                batchId,
                currentPostContentModel.storageFileName.toString(),
                currentPostContentModel.directoryPath.toString(),
                AppUtils.getInternalAppDir(repository.context).path,
                extractedUrl,
                currentPostContentModel,
                localPostModeinPostModelel,
                locaDBtSet
            )

            if (localPostModeinPostModelel.platform != 3) repository.pendingPosts.add(prPostItemModel)
        }


        // Each story entry reuses currentPostContentModel for its file name, URLs and JSON, so the
        // entries differ only in superStoryItem. Each entry gets its own row object with platform
        // 0, and none of these rows is inserted here.
        fun addStoryItems() {
            if (anyModelLocalPostORStoryModel is LocalStoryModel) {
                println("updateDBAndDownload: 2 ")
                for (superStoryItem in anyModelLocalPostORStoryModel.superStoryItemList) {

                    val localStoryContentModel = currentPostContentModel

                    val fileModel = Gson().toJson(localStoryContentModel)

                    val tempUpdateData  = UpdateProgressModel(
                        0,
                        Date().time,
                        0,
                        0,
                        (System.currentTimeMillis() + 2).toInt().toLong(),
                        localStoryContentModel.storageFileName.toString(),
                        "status pending",
                        false,
                        localStoryContentModel.displayUrl,
                        "frequentUserName",
                        tempId,
                        localStoryContentModel.id.toString(),
                        batchId,
                        localStoryContentModel.postId,
                        localStoryContentModel.videoUrl,
                        false,
                        false,
                        localStoryContentModel.audioUrl,
                        localStoryContentModel.audioFilePathTemp,
                        fileModel,
                        localStoryContentModel.storageFileName.toString()
                    )

                    val storyItemModelFinal = StoryItemModel(
                        anyModelLocalPostORStoryModel,
                        tempId,
                        timestamp,
                        batchId,
                        localStoryContentModel.storageFileName.toString(),
                        localStoryContentModel.directoryPath.toString(),
                        localStoryContentModel.videoUrl.toString(),
                        superStoryItem,
                        tempUpdateData,
                    )
                    repository.pendingPosts.add(storyItemModelFinal)
                }
            }
        }

        // A post model adds nothing here, and a story model skipped the post branch above. Either
        // way, the service gets the whole shared queue, including anything still left in it from
        // earlier calls.
        addStoryItems()
        Log.d(logTag, "updateDBAndDownload: 1")
        downloadWithService(repository.pendingPosts)
    }

    companion object {

        /** checkInitialDownload's and LinkResultLambda's name for [processDownloadToStartExact]. */
        @JvmStatic
        fun processDownload(
            activity: Activity,
            callBack: TaskCallback?,
            localPostModel: LocalPostModel,
            viewModel: DownloadViewModel,
            fromInstaUrlOrWebviewBtn: Boolean?,
            onComplete: () -> Unit
        ) = viewModel.processDownloadToStartExact(activity, callBack, localPostModel, fromInstaUrlOrWebviewBtn, onComplete)

        /**
         * Hides the no-internet dialog through MainActivity. Any other activity type makes the
         * cast throw, which is caught and printed.
         */
        @JvmStatic
        fun dismissMainActivity(activity: Activity) {
            try {
                (activity as MainActivity).hideNoInternetDialog(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getFileSize(context: Context, uri: String): String {
            try {
                Log.d("TAG", "getFileSize: $uri")
                val file = File(com.bumptech.glide.d_2.j0(context, Uri.parse(uri)))
                if (file.exists() && file.isFile) {
                    return "- " + com.bumptech.glide.d_2.n0(file.length())
                }
            } catch (e: Exception) {
            }
            return "File does not exist"
        }

        // Looks up the MediaStore entry for a file path, inserting one when it is missing
        @JvmStatic
        fun getContentUriFromPath(context: Context, str: String): Uri? {
            val contentResolver = context.contentResolver
            // When several entries share the path, the newest by date_added comes first. A null
            // cursor returns null.
            val cursor = contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf("_id"),
                "_data = ?",
                arrayOf(str),
                "date_added desc"
            ) ?: return null
            // On an empty cursor, isAfterLast is true, so a path with no entry falls through to
            // the insert.
            cursor.moveToFirst()
            if (!cursor.isAfterLast) {
                // The row's _id is appended as the last path segment of the external files URI.
                val uri = MediaStore.Files.getContentUri("external").buildUpon()
                    .appendPath(cursor.getInt(cursor.getColumnIndex("_id")).toString()).build()
                cursor.close()
                return uri
            }
            cursor.close()
            val values = ContentValues()
            values.put("_data", str)
            // insert can return null, and that null is returned as is. A media store that takes no
            // file paths (Android 10 on) refuses it: the file's own URI then, as insertInScopedStorage does.
            return try { contentResolver.insert(MediaStore.Files.getContentUri("external"), values) } catch (e: Exception) { Uri.fromFile(File(str)) }
        }
    }

}

// PostWebChromeClient and the download coroutines dismiss the checking dialog through their view model.
fun DownloadViewModel.dismissMainActivity(activity: Activity) = DownloadViewModel.dismissMainActivity(activity)
