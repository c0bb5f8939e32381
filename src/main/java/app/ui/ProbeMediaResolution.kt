package app.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import home.AdFragment
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The size label of the media at [url] (the Content-Length of a HEAD request, formatted), or "" when
 * the server gives none. Runs on a background thread.
 */
fun probeMediaResolution(url: String, owner: AdFragment, item: PostContentModel): String {
    return try {
        val request = Request.Builder().url(url).head().build()
        OkHttpClient().newCall(request).execute().use { response ->
            val length = response.header("Content-Length")?.toLongOrNull() ?: return ""
            com.bumptech.glide.d_2.n0(length)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
