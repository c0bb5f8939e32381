/*
 * Downloads an m3u8 video by reading its playlist, saving each listed segment into the app cache,
 * then joining the segments byte for byte into one output file. Progress and cancellation go
 * through top-level mutable state. fetchSegmentUrls keeps only the playlist lines that start with
 * "../../../" and prefixes each with the playlist's directory. downloadM3u8Video fetches those
 * URLs in order via downloadSegment, reports percent through progressCallback, stops when
 * cancelledVideoName equals its videoName, and otherwise merges with mergeSegments. The file also
 * holds view visibility helpers and a shared dialog reference.
 */
@file:JvmName("DownloadUtilsKt")

package app.download4

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import app.logging.AppLogger
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Receives (percent, id) after each segment; while null, no progress is reported.
 */
@JvmField var progressCallback: Function2<Long,Int,Unit>? = null
/**
 * Set to a videoName to stop that download before its next segment; downloadM3u8Video clears it
 * after a cancel or a finished merge.
 */
@JvmField var cancelledVideoName: String = ""
/**
 * The dialog currently shown, so that a new showYoutubeDialog call dismisses the previous one
 * first.
 */
@JvmField var youtubeDialog: AlertDialog? = null

/**
 * Appends tsFiles in list order to outputMp4, overwriting any earlier content; the output stream
 * is closed even when a segment read throws, leaving a partial file.
 */
fun mergeSegments(outputMp4: File, tsFiles: List<File>) {
    val outputStream = FileOutputStream(outputMp4)

    try {
        // Read each segment file and write it to the output file
        for (tsFile in tsFiles) {
            FileInputStream(tsFile).use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    } finally {
        outputStream.close()
    }
}
fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}
/**
 * callback receives the merged file and id only after a full success; an empty or unreadable
 * playlist returns silently, with no progress or callback.
 */
suspend fun downloadM3u8Video(context: Context,id:Int, m3u8Url: String, videoName: String,outputPath: String, callback: (File, Int) -> Unit){
    var files: ArrayList<File> = arrayListOf()
    try {
        val cacheDir = File(context.cacheDir, "videoDownloads")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        AppLogger.log("checkVideoRes start Download dailymotion "+m3u8Url)
        val segmentUrls = fetchSegmentUrls(m3u8Url)
        if (segmentUrls.isNullOrEmpty()) {
            AppLogger.log("Failed to parse m3u8 file.")
            return
        }
        // Cancellation is checked before each segment. It deletes the segment files listed so far
        // whose names contain the cancelled name, then returns without merging or calling
        // callback.
        segmentUrls.forEachIndexed { i, segmentUrl ->
            if (cancelledVideoName == videoName) {
                Log.i("checkVideoRes", "cancel download name: $cancelledVideoName, videoName: $videoName")
                for (file in files) {
                    AppLogger.log(
                        "checkVideoRes cancel download name2: $cancelledVideoName, videoName: ${file.name}"
                    )
                    if (file.name.contains(cancelledVideoName)) {
                        file.delete()
                    }
                }
                cancelledVideoName = ""
                Log.i("checkVideoRes", "checkVideoRes returned")
                return
            }
            val segmentFile = File(cacheDir, "$videoName-segment$i.ts")
            files.add(segmentFile)
            downloadSegment(segmentUrl, segmentFile)
            // Uses the index before its segment counts as done, so 4 segments report 0, 25, 50 and
            // 75.
            val percent = (i.toFloat() / segmentUrls.size.toFloat() * 100f)
            progressCallback?.invoke(percent.toLong(),id)
            Log.i("checkVideoRes", "$videoName-segment$i.ts percent: $percent, totalSize: ${segmentUrls.size}")
        }
        Log.i("checkVideoRes", "checkVideoRes after if")
        val outputMp4 = File(outputPath)
        // Segment files are deleted only after the merge, and cancelledVideoName is cleared after
        // callback runs.
        mergeSegments(outputMp4, files)
        for (file in files) {
            file.delete()
        }
        Log.i("checkVideoRes", "checkVideoRes Video saved as: ${outputMp4.absolutePath}")
        callback.invoke(outputMp4,id)
        cancelledVideoName = ""
    } catch (e: Exception) {
        Log.i("checkVideoRes", "downloadmp4dailymotion exception: ${e.message}")
        // The segments fetched before the failure, and the one it cut short, leave the cache.
        for (file in files) {
            file.delete()
        }
    }
}

fun downloadSegment(url: String, file: File) {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.inputStream.use { input ->
        FileOutputStream(file).use { output ->
            input.copyTo(output)
        }
    }
}
fun Context.showMessage(message: String) {
    // No-op.
}
/**
 * Returns null on any connection or read error, and an empty list when no line matches. For
 * example, url .../a/b/index.m3u8 and line ../../../s1.ts give .../a/b/../../../s1.ts, which is
 * not normalized here.
 */
fun fetchSegmentUrls(url: String): ArrayList<String>? {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.setRequestProperty("User-Agent", "PostmanRuntime/7.26.8")
    connection.setRequestProperty("Accept", "*/*")
    var reader: BufferedReader? = null
    val segmentLinks = ArrayList<String>()
    try {
        reader = BufferedReader(InputStreamReader(connection.inputStream))
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            line?.let {
                if (it.startsWith("../../../")) {
                    val data = "${url.substringBeforeLast("/")}/${it}"
                    segmentLinks.add(data)
                }
            }
        }
        return segmentLinks
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        reader?.close()
        connection.disconnect()
    }
    return null
}
fun View.show() {
    this.visibility = View.VISIBLE
}
fun View.hide() {
    // GONE, unlike INVISIBLE, also frees the view's layout space.
    this.visibility = View.GONE
}
fun Activity.showYoutubeDialog(callbackFunction: Function1<Any?, Unit>) {
    try {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.dialog_youtube, null)
        val btnProceed :CardView = dialogLayout.findViewById(R.id.btn_got_it)
        builder.setView(dialogLayout)
        // Back and outside taps can't close it. The proceed button invokes callbackFunction with
        // true after dismissing the dialog.
        builder.setCancelable(false)
        youtubeDialog?.dismiss()
        youtubeDialog = builder.create()
        youtubeDialog?.let {
            // The transparent window background lets the inflated layout supply the dialog's
            // visible shape.
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            youtubeDialog?.show()
        }
        btnProceed.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                youtubeDialog?.dismiss()
                callbackFunction.invoke(true)
            }
        })
        youtubeDialog?.setOnDismissListener(object :DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
            }
        })
    } catch (e: Exception) {
        // If inflating or showing fails, the error is only printed and callbackFunction is never
        // invoked.
        e.printStackTrace()
    }
}
