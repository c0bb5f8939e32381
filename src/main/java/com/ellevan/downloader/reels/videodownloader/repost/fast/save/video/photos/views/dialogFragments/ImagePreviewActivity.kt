/*
 * Shows images in a full-screen pager and decides which save, delete and share controls the user
 * gets for them. onCreate reads the intent extras, then fills imageList from one of three sources:
 * status lists held in the view model's repository, a single notification item, or a Room query
 * over downloaded items. refreshUi then attaches the pager adapter, jumps to selectedPosition and
 * sets the button visibility, so imageList and selectedPosition must be set before it runs. Saving
 * goes through StatusFileUtils, and on Android 11 and later deletion goes through a MediaStore
 * delete request whose result arrives at the registered launcher.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments

import androidx.room.RoomSQLiteQuery
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.ActivityViews
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import app.dao.ItemQueryCallable
import app.download.DownloadViewModel
import app.download.DownloadViewModel3
import app.download2.MediaUriUtils
import app.download3.MediaPagerAdapter
import app.download4.StatusFileUtils
import app.download4.logDebug
import app.callback.ImageListCallback
import app.callback.ImagePreviewClickListener
import app.callback.SaveStatusCallback
import app.ads.FunctionObserver
import app.imageslider.PageSelectedListener
import callbacks.ActivityResultHandler
import java.io.File

class ImagePreviewActivity : AppCompatActivity() {

    companion object {
        /**
         * Used as the notification id when the intent carries no "notificationId" extra.
         */
        const val DEFAULT_VALUE = 0

        fun toMediaFileUri(imageUri: Uri): Uri {
            val lastSegment = imageUri.lastPathSegment
            return "content://media/external/file/$lastSegment".toUri()
        }


        /**
         * Deletes the file on disk first, and only after that succeeds removes the MediaStore
         * image row whose stored path equals the file's absolute path.
         */
        fun deleteFileAndMediaStore(
            context: ImagePreviewActivity,
            file: File,
            callback: ImageListCallback
        ) {
            if (file.exists()) {
                val delete = file.delete()
                if (delete) {
                    val contentResolver: ContentResolver = context.contentResolver
                    val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    // A single bound "?" argument compares against the DATA column, so the path
                    // needs no quoting even if it contains spaces or quotes.
                    val selection = MediaStore.Images.Media.DATA + "=?"
                    val selectionArgs = arrayOf(file.absolutePath)



                    val rowsDeleted = contentResolver.delete(imageUri, selection, selectionArgs)
                    println("Image deleted from file system and MediaStore: ${file.absolutePath}")
                } else {
                    println("Failed to delete file: ${file.absolutePath}")
                }
                callback(true)
            } else {
                callback(false)
                println("File does not exist: ${file.absolutePath}")
            }
        }
    }


    /**
     * Starts null, is replaced in onCreate, and is read by refreshUi and the save methods at index
     * selectedPosition.
     */
    var imageList: ArrayList<FileModel>? = null
    var currentUri: String? = null
    lateinit var pagerAdapter: MediaPagerAdapter
    var binding: ActivityViews? = null
    var isLiveStatus: Boolean = false
    var fromWAStatus: Boolean = false
    var fromNotification: Boolean = false
    /**
     * Index into imageList of the item that was opened; it stays 0 when no item's URI string
     * matches currentUri.
     */
    var selectedPosition = 0
    /**
     * Both view models are supplied by Koin and scoped to this activity.
     */
    val mediaViewModel: DownloadViewModel3 by viewModel()
    val databaseViewModel: DownloadViewModel by viewModel()

    val logTag = "Monetization: ImagePreviewActivity ->"
    val statusSaverTag = "STATUS_SAVER"


    val pageChangeListener = PageSelectedListener(this, 1)

    override fun onBackPressed() {
        // When opened from a notification, Back starts SplashActivity; CLEAR_TOP removes any
        // activities above an existing SplashActivity instance instead of stacking a new one on
        // top.
        if (fromNotification) {
            val resultIntent = Intent(this, SplashActivity::class.java)
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(resultIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // binding must exist before setContentView and before any listener or visibility code
        // below, all of which reaches the views through it.
        binding = ActivityViews.inflate(getLayoutInflater())


        val view: View = binding!!.getRoot()
        setContentView(view)

        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.SlideStyle)
        }

        var intent= getIntent()
        currentUri = intent.getStringExtra("currentUri")
        isLiveStatus = intent.getBooleanExtra("isLiveStatus", false)
        fromWAStatus = intent.getBooleanExtra("fromWAStatus", false)
        fromNotification = intent.getBooleanExtra("isFromNotification", false)
        val notificationId = intent.getIntExtra("notificationId",  DEFAULT_VALUE)
        println("buildNotificationRemoveImage: currentUri $currentUri" )
        println("buildNotificationRemoveImage: notificationId $notificationId" )

        e_2.k0(notificationId, this)


        imageList = ArrayList()
        pagerAdapter = MediaPagerAdapter(this, 1)


        if (fromWAStatus) {

            // Live status reads the repository's image status list as is; otherwise the saved list
            // is filtered to entries of type 2.
            var filtered: List<FileModel>? =  if (isLiveStatus) {
                // For Live Status, get directly from liveItems
                mediaViewModel.repository.imageStatuses.value
            } else {
                // For Non-Live Status, filter in-memory
                 mediaViewModel.repository.savedImagesAndVideos.value?.filter { fileModel -> fileModel.type == 2}
            }

            // A null source list becomes an empty list, so imageList is never null after this
            // branch.
            imageList = (filtered ?: ArrayList<FileModel>()) as ArrayList<FileModel>?
            val selectedItem = filtered?.firstOrNull { it.uri.toString() == currentUri }
            if (selectedItem != null) {
                selectedPosition  = imageList!!.indexOf(selectedItem)
            }

            println("ImagePreviewCheck  size ${imageList?.size}")
            println("ImagePreviewCheck  selectedPosition $selectedPosition")

            refreshUi()

        } else if (fromNotification) {
            try {
                val notificationItem = mediaViewModel.repository.notificationItem
                imageList?.clear()
                // If notificationItem is null, path becomes the text "null" and toUri yields null,
                // so the !! below throws, the catch prints the trace, and the activity finishes.
                val path = notificationItem?.displayImagePath.toString()
                val file = File(path)
                val toUri = notificationItem?.displayImagePath?.toUri()
                imageList =  imageList?.apply {
                    add(FileModel(file, toUri!!, FileModel.Video))
                }
                val selectedItem =
                    imageList?.firstOrNull { it.uri.toString() == currentUri }
                if (selectedItem != null) {
                    selectedPosition = imageList!!.indexOf(selectedItem)
                }


                refreshUi()
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        } else {
            // Observe all downloaded items that are neither videos nor audio-only
            val downloadDao = databaseViewModel.repository.database.downloadDao()
            // The query takes no bound arguments, hence 0; it keeps rows that are neither video
            // nor audio-only.
            val supportSQLiteQuery =
                RoomSQLiteQuery.acquire("Select * from MainDownloadedItemDbModel where isVideo=0 and onlyAudio=0", 0)
            // Room's invalidation tracker reruns the query each time the table changes, and the
            // observer only receives results while this activity's lifecycle is active.
            downloadDao.db.invalidationTracker
                .createLiveData(arrayOf("MainDownloadedItemDbModel"), ItemQueryCallable(downloadDao, supportSQLiteQuery, 4))
                .observe(this, FunctionObserver(6, ImageListCallback(this, 0)))
        }


        try {


            println("ImagePreviewCheck isLiveStatus : ${isLiveStatus}")
            println("ImagePreviewCheck fromNotification : ${fromNotification}")
            println("ImagePreviewCheck currentUri : ${currentUri}")
            println("ImagePreviewCheck imageListSize : ${imageList?.size}")


            binding?.apply {

              btnBack.setOnClickListener(ImagePreviewClickListener(this@ImagePreviewActivity, 0))
              btnDownload.setOnClickListener(ImagePreviewClickListener(this@ImagePreviewActivity, 1))
              delFullImg.setOnClickListener(ImagePreviewClickListener(this@ImagePreviewActivity, 2))
              btnSharepost.setOnClickListener(ImagePreviewClickListener(this@ImagePreviewActivity, 3))
            }

            binding?.apply {

                ticAlreadySaved.setOnClickListener(ImagePreviewClickListener(this@ImagePreviewActivity, 4))

            }

            // Outside the status flow, the save, delete and already-saved controls are hidden no
            // matter which branch filled the list.
            if (!fromWAStatus) {
                binding?.apply {
                    cvImgSave.visibility = View.GONE
                    delFullImg.visibility = View.GONE
                    btnDownload.visibility = View.GONE
                    ticAlreadySaved.visibility = View.GONE
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Saves the item currently shown, shows a toast and returns early when there is no URI, and
     * turns any exception, including a null binding context, into a "Failed to save file" toast.
     */
    fun saveStatusNow(view: View) {
        val uri = imageList?.get(selectedPosition)?.uri
        if (uri == null) {
            Toast.makeText(this, "Invalid file URI", Toast.LENGTH_LONG).show()
            return
        }
        try {

            val file = d_2.f0(this, uri)
            val context = binding?.btnDownload?.context
            StatusFileUtils.saveStatus(file, context!!, SaveStatusCallback(this, view, 0))

        } catch (e: Exception) {
            logDebug(logTag, "e: ${e}")
            Toast.makeText(this, "Failed to save file", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Does the same work as saveStatusNow without the null check or the catch, so any failure
     * propagates to the caller.
     */
    fun saveStatusNowold(view: View) {
        val file = d_2.f0(this, imageList?.get(selectedPosition)?.uri)
        val context = binding?.btnDownload?.context
        StatusFileUtils.saveStatus(file, context!!, SaveStatusCallback(this, view, 1))
    }

    /**
     * Collects URIs across calls, and every request built in deleteImageFileAndroid11 passes the
     * whole collected list.
     */
    val deleteUris = ArrayList<Uri>()
    val deleteRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        ActivityResultHandler(this, 7)
    )

    /**
     * Looks up the MediaStore URI for the path and rebuilds it under the images collection from
     * its id segment, then asks the system for the user's consent to delete.
     */
    fun deleteImageFileAndroid11(fileModel: File) {
        println("deleteImageFileAndroid11 start: ${fileModel.absolutePath}")


        println(
            "deleteImageFileAndroid11 uriBefore: ${
                MediaUriUtils.getFileUri(
                    this,
                    fileModel.absolutePath
                )
            }"
        )


        MediaUriUtils.getFileUri(this, fileModel.absolutePath)?.let { uri ->
            val str = "content://media/external/images/media/" + uri.lastPathSegment
            deleteUris.add(str.toUri())
        }


        // Launch delete request
        val intentSender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MediaStore.createDeleteRequest(contentResolver, deleteUris).intentSender
        } else {
            null
        }

        if (intentSender != null) {
            val request = IntentSenderRequest.Builder(intentSender).build()
            deleteRequestLauncher.launch(request)
        }
    }


    /**
     * Shows the counter only for two or more items, so a single image shows no "1 / 1".
     */
    fun updateCounter(imageListSize: Int) {
        binding?.apply {
            if (imageListSize > 1) {
                txtCounter.visibility = View.VISIBLE
                txtCounter.text = "1 / $imageListSize"
            } else {
                txtCounter.visibility = View.GONE
            }
        }
    }

    fun refreshUi() {

        // Only items of the Images type are counted, so a list of three images and one video shows
        // "1 / 3".
        val originalList =  imageList?.filter { fileModel -> fileModel.type == FileModel.Images}
        val toUniqueList = originalList!!.toCollection(ArrayList())
        val totalImagesVideos = toUniqueList.size
        updateCounter(totalImagesVideos)

        val viewpager = binding?.viewPager
        if (viewpager != null) {
            viewpager.adapter = pagerAdapter
            viewpager.addOnPageChangeListener(pageChangeListener)
            // The pager is positioned at selectedPosition, which is an index into the whole
            // imageList.
            viewpager.setCurrentItem(selectedPosition)
        }

        if (isLiveStatus) {
            binding?.apply {
                btnDownload.visibility = View.VISIBLE
                delFullImg.visibility = View.GONE
            }
            // With an empty or missing list there is no current item to name, so the already-saved
            // check is skipped.
            if (imageList.isNullOrEmpty()) return


            // Above Android 10 the name comes from c_2.X with the item's URI; otherwise it is the
            // last segment of the file path, so /a/b/x.jpg gives x.jpg.
            val fileName =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) c_2.X(
                    this,
                    imageList!![selectedPosition].uri
                ) else {
                    imageList!![selectedPosition].name.path.substringAfterLast("/")
                }

            // Looks for a copy of the same file name in the status folder under the public
            // Downloads directory.
            val fileNameDownloaded = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/Whatsapp Status Data//$fileName"
            )

            // A copy that already exists replaces the download button with the already-saved tick.
            if (fileNameDownloaded.exists() && isLiveStatus) {
                binding?.apply {
                    btnDownload.visibility = View.GONE
                    ticAlreadySaved.visibility = View.VISIBLE
                }
            }
        } else {
            binding?.apply {
                // Saved statuses can be deleted but not downloaded again, and other sources get
                // neither action.
                if (fromWAStatus) {
                    btnDownload.visibility = View.GONE
                    delFullImg.visibility = View.VISIBLE
                } else {
                    btnDownload.visibility = View.GONE
                    delFullImg.visibility = View.GONE
                    cvImgSave.visibility = View.GONE
                }
            }
        }
    }
}
