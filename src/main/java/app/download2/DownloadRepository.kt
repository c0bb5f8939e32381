/*
 * Holds the app's shared state: ad objects and their flags, the LiveData streams that screens
 * observe, and the Room writes and reads for downloaded posts, stories and saved statuses. A post
 * download stores three kinds of rows. Each selected media item gets a content row, the post gets
 * one PostMainDbModel summary row, and the downloads list gets one MainDownloadedItemDbModel row.
 * getSelectedDownloadedItems reads those list rows back and rebuilds LocalPostModel or
 * LocalStoryModel objects from them, choosing by the 100 or 101 value written at insert time.
 * Companion helpers name, rename, media-scan and size files. destroyAds empties AdManager's
 * placement maps and resets the ad fields kept here.
 */
package app.download2

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdManager
import app.model.Platform
import com.bumptech.glide.d_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.ApplicationClass
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.PostMainDbModel
import java.io.File
import java.io.Serializable
import java.security.MessageDigest

/**
 * tinyDB is not kept as a property. It is read once, during construction, to set previousListSize.
 */
class DownloadRepository(
    @JvmField val context: Context,
    @JvmField val database: AppDatabase,
    tinyDB: AppPrefs,
    val firebaseAnalytics: FirebaseAnalytics,
    val remoteConfig: FirebaseRemoteConfig,
) {
    /**
     * destroyAds nulls the splash, download and post ad slots and clears their loaded flags. It
     * does not touch nativeAd or exitNativeAd.
     */
    var splashNativeAd: NativeAd? = null
    var splashAdLoaded = false
    var downloadNativeAd: NativeAd? = null
    var downloadAdLoaded = false
    var isPostAdLoaded = false
    var postNativeAd: NativeAd? = null
    var currentDownloadItem: MainDownloadedItemDbModel? = null

    /**
     * adCount is reset only inside destroyAds' guarded branch. adRetryCount is reset on every
     * destroyAds call, even when that branch is skipped.
     */
    var adCount = 0
    var adRetryCount = 0

    /**
     * destroyAds runs its teardown only while this flag is false.
     */
    var adsDestroyed = false
    var isLoadingAd = false
    var isShowingAd = false
    var isProcessing: Boolean = false

    var lastFilePath: String? = null
    var lastUrl: String? = null
    /**
     * Both lists are typed Any, so callers must cast what they take out to whatever they put in.
     */
    var selectedItems = mutableListOf<Any>()
    val pendingPosts = ArrayList<Any>()
    // The bound download service, set by DownloadServiceConnection.
    /** The stored login (AppDao.getUser), read by MainPurchaseStateJob on the IO dispatcher. */
    fun getCurrentUser(): InstagramUser = kotlinx.coroutines.runBlocking { database.appDao().getUser() }

    var downloadService: com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService? = null
    val downloadState = MutableLiveData<Any?>()
    /**
     * Holds -1 until a progress value is posted, so an observer gets a value as soon as it
     * subscribes.
     */
    val downloadProgress = MutableLiveData<Int>(-1)
    val postState = MutableLiveData<Any?>()
    @JvmField val storyState = androidx.lifecycle.g0_2<Any?>()
    /**
     * Defaults to 15000 ms, which is 15 seconds. It is a var, so callers can change it at runtime.
     */
    var adTimeoutMillis: Long = 15000L

    val loadingState = MutableLiveData<Any?>()
    val adReadyState = MutableLiveData<Boolean>(false)
    var adType: Platform = Platform.INSTAGRAM
    /**
     * Read from prefs under "SizeOfPreviosList" when the repository is built. Nothing in this
     * class writes it back to prefs.
     */
    var previousListSize = tinyDB.getInt("SizeOfPreviosList")
    val rewardedState = MutableLiveData<Any?>()
    val exitState = MutableLiveData<Any?>()
    val splashState = androidx.lifecycle.g0_2<Any?>()
    val postAdState = MutableLiveData<Any?>()
    @JvmField val errorState = androidx.lifecycle.g0_2<Any?>()
    val reelState = MutableLiveData<Any?>()
    val storyAdState = MutableLiveData<Any?>()
    val logTag = "repository"

    // Language-screen native ad loaded during the splash; the language screen clears it.
    var nativeAd: NativeAd? = null
    // Set to true once that native ad has loaded.
    val navigationLiveData = MutableLiveData<Boolean>()
    var exitNativeAd: NativeAd? = null
    var isExitNativeLoading = false
    var skipNextAd = false
    var subscriptionOpened = false
    var isFirstLaunch = false
    // Shows the Guide row in settings.
    var themeEnabled = true
    var animationRepeatCount = 0
    @JvmField val premiumStatus = androidx.lifecycle.g0_2<Boolean>()
    val isDownloading = androidx.lifecycle.g0_2<Boolean>()
    val qualityLiveData = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    // status saver: scanned images and videos, saved statuses (both kinds), folder load failure, scan errors
    @JvmField val imageStatuses = androidx.lifecycle.g0_2<ArrayList<com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel>>()
    @JvmField val videos = androidx.lifecycle.g0_2<ArrayList<com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel>>()
    @JvmField val savedImagesAndVideos = androidx.lifecycle.g0_2<ArrayList<com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel>>()
    @JvmField val statusData = androidx.lifecycle.g0_2<Boolean>()
    @JvmField val statusErrors = androidx.lifecycle.g0_2<String>()
    /**
     * These four getters return the very same LiveData objects as the fields above, so a value
     * posted under either name reaches observers of both.
     */
    val selectedImages get() = imageStatuses
    val selectedVideos get() = videos
    val savedStatuses get() = savedImagesAndVideos
    val status get() = statusErrors
    var isRemote = false
    var postLink: String? = null
    // The Instagram browser adds its JS interface and download buttons while this is on.
    var attachJsInterface = true
    var pageLink: String? = null
    var pendingLockItems: List<Any?>? = null
    // The finished download a notification opened (ImagePreviewActivity shows its image).
    var notificationItem: com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel? = null
    // Downloads tab: rows as a grid, the folders it shows and whether it is refreshing.
    var isGridMode = false
    val sourcePaths = MutableLiveData<List<String>>()
    val isBusy = MutableLiveData<Boolean>()


    /**
     * Static helpers that need no repository instance. startInstagramDownload builds
     * DownloadingUtils(1, 0) and passes it the URL, the user's userId and sessinId as strings, the
     * handler and true.
     */
    companion object {
        // StoryInfoDownloadSuspend: a story's media info is fetched with the user's cookie for [handler].
        @JvmStatic
        fun startInstagramDownload(repository: DownloadRepository, url: String, user: InstagramUser, handler: app.download.InstaResponseHandler) =
            app.downloader.DownloadingUtils(1, 0).startDownload(url, user.userId.toString(), user.sessinId.toString(), handler, true)

        // Returns "- " followed by d_2.n0 of the file's byte length. It returns "File does not
        // exist" when the path is missing, points at a directory, or any step throws, such as
        // parsing a malformed URI. The insert methods below store this text in each
        // downloaded-item row.
        fun getFileSizeText(context: Context, uri: String): String {
            return try {
                Log.d("TAG", "getFileSize: $uri")
                var file: File
                file = File(d_2.j0(context, Uri.parse(uri)))
                if (file.exists() && file.isFile) {
                    "- " + d_2.n0(file.length())
                } else {
                    "File does not exist"
                }
            } catch (e: Exception) {
                "File does not exist"
            }
        }

        // Renames a file within its own parent folder and then media-scans the result.
        // outPutFileCallBack is handed only to MediaScanCallback. When the source is missing, the
        // target already exists, the rename fails, or anything throws, the callback is never
        // invoked. Exceptions are printed, not rethrown.
        fun renameAndScanFile(
            context: Context,
            file: File,
            newName: String,
            outPutFileCallBack: (Any?) -> Unit,
        ) {
            try {
                // Create File objects for the existing file and the new file
                val existingFile = File(file.absolutePath)
                // newName is appended as given after a "/", so it must already include the file
                // extension.
                val newFile = File(file.parentFile.toString() + "/" + newName)

                // Print debug messages
                println("URICheckInCopyWith existingFile before : ${existingFile.path}")
                println("URICheckInCopyWith newFile before: ${newFile.path}")

                // Check if the existing file exists and the new file doesn't
                if (existingFile.exists() && !newFile.exists()) {
                    // Attempt to rename the existing file to the new file name
                    val success = existingFile.renameTo(newFile)

                    // Print debug messages
                    println("URICheckInCopyWith existingFile : ${existingFile.path}")
                    println("URICheckInCopyWith newFile : ${newFile.path}")
                    println("URICheckInCopyWith success : $success")

                    // If the rename was successful, scan the file with MediaScannerConnection
                    if (success) {
                        // The scan runs only after a successful rename, so the media store learns
                        // the new path. The result reaches the caller asynchronously through
                        // MediaScanCallback.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(newFile.absolutePath),
                            arrayOf("video/mp4/audio/mp3/image/jpeg/png/jpg"),
                            MediaScanCallback(context, outPutFileCallBack)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Builds a stable short name from the SHA-256 of the filename and keeps the original
        // extension. For "clip.mp4" with length 10, the result is the first 10 hex digits of the
        // hash plus ".mp4". A name with no dot gets no extension, and "a.tar.gz" keeps only "gz".
        // A length above 64 gives the full 64 hex digits. The same input always yields the same
        // name.
        fun hashedFileName(length: Int, filename: String): String {
            try {
                val extension = filename.substringAfterLast('.', "")
                val digest = MessageDigest.getInstance("SHA-256")
                val hash = digest.digest(filename.toByteArray())
                // "%02x" gives exactly two characters per byte, and negative bytes such as -1 come
                // out as "ff". That makes the full hex string 64 characters long.
                val hexString = hash.joinToString("") { byte -> "%02x".format(byte) }
                val truncatedHash = hexString.take(length)

                return if (extension.isNotEmpty()) "$truncatedHash.$extension" else truncatedHash
            } catch (e: Exception) {
                // On any failure, the fallback name is the current time in milliseconds, with no
                // extension.
                return System.currentTimeMillis().toString()
            }
        }
    }


    /**
     * Writes a downloaded post in three steps. First, every selected content item not already
     * stored is inserted. Then, only if the post's summary row is absent, the summary row is
     * inserted. Finally, one downloads-list row is inserted, built from the first selected item.
     */
    suspend fun addPostsToDatabase(model: LocalPostModel) {

        val checkList =  model.postsList.filter { it.selected }
        println("addPostInDatabasepostsList.filter "+checkList.size)
        model.postsList.filter { it.selected }.forEach{
            // The existsPost check skips content rows already saved. Each insert has its own try,
            // so one failed item does not stop the rest.
            if (!database.dao().existsPost(it.id)){
                try {
                    database.dao().insertItems(it)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        println(
            "downloadCompleteObserverCallDoneCheckkkadding inMainDp:fileName " + model.postsList.filter { it.selected }.size
        )
        try {
            // Summary and list rows are written only the first time a postId is seen. Downloading
            // the same post again adds only its new content rows.
            if (!database.dao().doesPostMainDbModelExist(model.postId.toString())) {
                database.dao().insertItems(
                    PostMainDbModel(
                        model.postId.toString(),
                        model.captionString.toString(),
                        model.shortCode.toString(),
                        "", model.fbReels == true,
                        model.onlyAudio == true
                    )
                )

                // If no item is selected, first() throws NoSuchElementException. A null platform
                // throws at the !! operator. Both are caught here, so in those cases the summary
                // row stays saved without a downloads-list row.
                try {

                    println("PathCheckAudio storageFileName "+model.postsList.filter { it.selected }.first().filePath)
                    // The value 100 here, like 101 for stories, is the itemType that
                    // getSelectedDownloadedItems branches on. The file path, isVideo flag, storage
                    // name and size text all come from the first selected item.
                    database.dao().insertItems(
                        MainDownloadedItemDbModel(
                            model.platform!!.toInt() ,
                            System.currentTimeMillis(),
                            100,
                            model.postId.toString(),
                            "ownerID",
                            model.shortCode.toString(),
                            "",
                            model.captionString,
                            model.postsList.filter { it.selected }.first().filePath.toString(),
                            "",
                            model.postsList.filter { it.selected }.first().isVideo,
                            model.onlyAudio,
                            model.fbReels,
                            model.isMultiple,
                            model.postsList.filter { it.selected }.first().storageFileName!!,
                            getFileSizeText(context, model.postsList.filter { it.selected }.first().filePath.toString())
                        )
                    )
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * Each story item not yet stored gets its content row and a downloads-list row with platform 0
     * and type value 101. The item's code goes into the shortCode slot. Only when typeStories
     * equals "own story" are the title and thumbnail URL kept; otherwise both are blank.
     */
    suspend fun addStoryToDatabase(model: LocalStoryModel, typeStories: String) {
         model.superStoryItemList.forEach {
            if (!database.dao().exitsItem(it.id)) {
                // If the content insert succeeds but the list-row insert throws, the content row
                // remains. On a later call exitsItem then returns true, and that story gets no
                // list row.
                try {
                    database.dao().insertItems(it)
                    database.dao().insertItems(
                        MainDownloadedItemDbModel(
                            0,
                            System.currentTimeMillis(),
                            101,
                            it.storyId.toString(),
                            it.ownerId,
                            it.code,
                            if (typeStories == "own story") it.storyTitle.toString() else "",
                            "",
                            it.filePath,
                            if (typeStories == "own story") it.storyThumbnailUrl else "",
                            it.isVideo,
                            false,
                            false,
                            false,
                            "",
                            getFileSizeText(context, it.filePath.toString())
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Deletes the given rows and then inserts the same objects again, so each row ends up matching
     * the list passed in. These are two separate DAO calls. This method issues them with no
     * transaction of its own.
     */
    suspend fun refreshDownloadedItems(deleteWhenInsert: ArrayList<MainDownloadedItemDbModel>) {
        database.dao().deleteItemsList(deleteWhenInsert)
        database.dao().insertItemsList(deleteWhenInsert)
    }

    /**
     * Follows the same delete-then-insert order as refreshDownloadedItems, but through the DAO's
     * second pair of list methods.
     */
    suspend fun replaceDownloadedItems(deleteWhenInsert: ArrayList<MainDownloadedItemDbModel>) {
        database.dao().deleteItemsList2(deleteWhenInsert)
        database.dao().insertItemsList2(deleteWhenInsert)
    }


    /**
     * Empties each of AdManager's placement maps. Native ads are destroyed and nulled, and banner
     * views are destroyed. Interstitial and rewarded loaders are only removed from their maps.
     * App-open loaders first have their process lifecycle observer removed when the ad is
     * app-level. Last, the application's adInstance and this class's ad fields are reset.
     */
    fun destroyAds() {
        Log.e("CHECK_DESTROY_AD", "destroyAds: $adsDestroyed")
        if (!adsDestroyed) {
            val placements = AdManager

            // --- Destroy Native Ads ---
            val placementNativeAds = placements.nativeAds

            // A map value may be null, so each entry is handled only through let.
            placementNativeAds.forEach { (_, adItem) ->
                adItem?.let {
                    // Destroy the underlying native ad if it exists
                    it.nativeAd?.destroy()
                    it.nativeAd = null
                }
            }
            placementNativeAds.clear()

            // --- Destroy Banner Ads ---
            val placementBanners = placements.bannerAds
            placementBanners.forEach { (_, adItem) ->
                adItem?.let {
                    it.adView?.destroy()
                }
            }
            placementBanners.clear()
            val placementInterstitials = placements.interstitialLoaders
            placementInterstitials.clear()
            val placementRewarded = placements.rewardedLoaders
            placementRewarded.clear()

            // --- Destroy App Open Ads ---
            val placementAppOpen = placements.appOpenLoaders
            placementAppOpen.forEach { (_, adItem) ->
                adItem?.let {
                    // Only unregister if it is an App-level ad
                    if (it.adConfig.isAppOpenAdAppLevel) {
                        // The process-wide lifecycle keeps a registered observer until it is
                        // removed. Clearing the map alone would leave this observer attached.
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(it.lifecycleObserver)
                    }
                }
            }
            placementAppOpen.clear()

            // --- Reset internal ad states ---
            (context.applicationContext as? ApplicationClass)?.adInstance =
                null
            splashNativeAd = null
            splashAdLoaded = false
            downloadNativeAd = null
            downloadAdLoaded = false
            adCount = 0
            adsDestroyed = false
            postNativeAd = null
            isPostAdLoaded = false
        }

        adRetryCount = 0
    }

    /**
     * Returns the last user in the order getInstaUsers gives, or a freshly built InstagramUser
     * when the table is empty. This method does not suspend, so the query runs on the caller's
     * thread.
     */
    fun getLatestInstagramUser(): InstagramUser {

        database.dao().getInstaUsers()
            .ifEmpty {
                return InstagramUser()
            }
            .last().let {
                return it
            }
    }


    /**
     * Rebuilds a LocalPostModel from the post's summary row and its content rows. platform is
     * always set to 0 and downloaded to true. It returns null when no summary row exists, or when
     * anything throws, including the cast of the content list to ArrayList.
     */
    suspend fun getPostByPostId(postId: String): LocalPostModel? {
        try {
            println("getPostByPostId calledd 1: $postId")
            val item = database.dao().getPostById(postId)
            println("getPostByPostId calledd 2: $item")
            return item?.let {
                val file = LocalPostModel()
                file.platform = 0
                file.postId = it.postId
                file.captionString = it.caption
                file.shortCode = it.shortCode
                file.postsList =
                    database.dao().getPostContents(it.postId) as ArrayList<PostContentModel>
                file.fbReels = it.fbReel
                file.onlyAudio = it.onlyAudio
                file.downloaded = true
                return file
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * For each downloads-list row with the given ids, type 101 is rebuilt as a one-story
     * LocalStoryModel. Type 100, and any other value, is rebuilt through getPostByPostId; posts
     * that come back null are skipped. The result is cast to ArrayList<Serializable> without a
     * check, so callers depend on the models being Serializable.
     */
    suspend fun getSelectedDownloadedItems(idsList: List<Long?>): ArrayList<Serializable> {
        val deletedPostList = ArrayList<Any>()

        for (itemiddd in database.dao().getItems(idsList)) {
            Log.d(logTag, "getSelectedDownloadedItems itemType: ${itemiddd.itemType}")
            Log.d(logTag, "getSelectedDownloadedItems itemId: ${itemiddd.itemId}")
            if (itemiddd.itemType == 100) {
                val post = getPostByPostId(itemiddd.itemId)
                if (post != null) {
                    deletedPostList.add(post)
                    Log.d(logTag, "getSelectedDownloadedItems itemId: ifff " + itemiddd.itemId)
                }
            } else if (itemiddd.itemType == 101) {
                // For story rows, the shortCode column holds the story's code, written there by
                // addStoryToDatabase. That is why it works as the lookup key here.
                val story = database.dao().resolveStory(itemiddd.shortCode)
                deletedPostList.add(LocalStoryModel(arrayListOf(story)))
                Log.d(
                    logTag,
                    "getSelectedDownloadedItems itemId:else if  " + itemiddd.itemId
                )
            } else {
                val post = getPostByPostId(itemiddd.itemId)
                if (post != null) {
                    deletedPostList.add(post)
                    Log.d(
                        logTag,
                        "getSelectedDownloadedItems itemId: else daily " + itemiddd.itemId
                    )
                }
            }
        }
        Log.d(logTag, "check delete listing  " + deletedPostList)


        return deletedPostList as ArrayList<Serializable>

    }

    /**
     * Runs once, on the first launch.
     */
    suspend fun markFirstLaunch() {
        // Only sets the in-memory flag. Nothing is written to the database or to prefs.
        isFirstLaunch = true
    }

    /**
     * Called when a login completes: the stored copy of this user is replaced by the new one.
     */
    fun saveUser(user: InstagramUser) {
        // Deleting before inserting means the stored row always ends up matching the new object.
        // Neither call suspends, so both run on the caller's thread.
        database.dao().deleteUser(user)
        database.dao().insertUser(user)
    }

    suspend fun getItemsByIds(idsList: List<Long?>): List<MainDownloadedItemDbModel> {
        return database.dao().getItems(idsList)
    }

    /**
     * Removes the posts with these ids and their summary rows.
     */
    suspend fun deleteSuperPost(postIds: List<String>) {
        database.dao().deleteSuperPost(postIds)
    }

    /**
     * Removes the stories with these codes and their summary rows.
     */
    suspend fun deleteSuperStoryList(storyCodes: List<String>) {
        database.dao().deleteSuperStoryList(storyCodes)
    }

    /**
     * The same name is sent as both item id and item name under the standard select_content event.
     * The content type is a fixed string.
     */
    fun logSelectContentEvent(name: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "media downloaded from")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    // ---------------------------------------------------------------------
// Helpers to save WhatsApp statuses (images & videos) in the database.
// ---------------------------------------------------------------------
    suspend fun saveWhatsAppImage(filePath: String) {
        // The post id comes from the current millisecond, so a save at millisecond 123 gets
        // "WAStatus_IMG_123". Two saves in the same millisecond share one id, which means one
        // summary row but two list rows.
        val uniqueTimestamp = System.currentTimeMillis()
        val postId = "WAStatus_IMG_$uniqueTimestamp"
        println("saveWhatsAppImageInDB filePath: $filePath")
        // The stored path is this URI string, while the saved file name comes from the raw path's
        // last segment.
        val useUri = MediaUriUtils.getFileUri(context, filePath)
        println("saveWhatsAppImageInDB uri: $useUri")

        // The list row uses platform value 2, where stories use 0 and posts use the model's
        // platform. It uses item type value 100, so getSelectedDownloadedItems treats it as a
        // post. The timestamp fills the shortCode slot. The row's own time comes from a second
        // clock read, which can differ from uniqueTimestamp.
        try {
            // Ensure PostMainDbModel exists
            if (!database.dao().doesPostMainDbModelExist(postId)) {
                database.dao().insertItems(
                    PostMainDbModel(
                        postId,
                        "",
                        "",
                        "",
                        false,
                        false
                    )
                )
                println("Added new PostMainDbModel for WhatsApp image with postID: $postId")
            }

            // Insert into MainDownloadedItemDbModel
            database.dao().insertItems(
                MainDownloadedItemDbModel(
                    2,
                    System.currentTimeMillis(),
                    100,
                    postId,
                    "",
                    uniqueTimestamp.toString(),
                    "",
                    "",
                    useUri.toString(),
                    "",
                    false,
                    false,
                    false,
                    false,
                    File(filePath).name,
                    getFileSizeText(context, useUri.toString())
                )
            )
            println("Added new MainDownloadedItemDbModel for WhatsApp image with postID: $postId")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches saveWhatsAppImage except for the "WAStatus_Vid_" id prefix and isVideo set to true.
     */
    suspend fun saveWhatsAppVideo(filePath: String) {
        val uniqueTimestamp = System.currentTimeMillis()
        val postId = "WAStatus_Vid_$uniqueTimestamp"
        val useUri = MediaUriUtils.getFileUri(context, filePath)
        println("saveWhatsAppVideoInDB filePath: $filePath")
        println("saveWhatsAppVideoInDB uri: $useUri")

        println("saveWhatsAppVideoInDB uniqueID: $uniqueTimestamp, postID: $postId")
        try {
            // Ensure PostMainDbModel exists
            val exists = database.dao().doesPostMainDbModelExist(postId)
            println("doesPostMainDbModelExist for $postId: $exists")
            // The else branch runs only when another save in the same millisecond has already
            // created this id's summary row.
            if (!exists) {
                database.dao().insertItems(
                    PostMainDbModel(
                        postId,
                        "",
                        "",
                        "",
                        false,
                        false
                    )
                )
                println("Added new PostMainDbModel for WhatsApp video with postID: $postId")
            } else {
                println("PostMainDbModel already exists for postID: $postId")
            }

            // Insert into MainDownloadedItemDbModel
            database.dao().insertItems(
                MainDownloadedItemDbModel(
                    2,
                    System.currentTimeMillis(),
                    100,
                    postId,
                    "",
                    uniqueTimestamp.toString(),
                    "",
                    "",
                    useUri.toString(),
                    "",
                    true,
                    false,
                    false,
                    false,
                    File(filePath).name,
                    getFileSizeText(context, useUri.toString())
                )
            )
            println("Added new MainDownloadedItemDbModel for WhatsApp video with postID: $postId")
        } catch (e: Exception) {
            println("Error in saveWhatsAppVideoInDB for postID: $postId")
            e.printStackTrace()
        }
    }


}
