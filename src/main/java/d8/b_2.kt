package d8

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Merged static helpers the quality sheets name b_2: z reads a media file's size with a HEAD
 * request (-1 when unknown), w formats a size for the item rows.
 */
class b_2 {
    companion object {
        private val client by lazy { OkHttpClient() }

        @JvmStatic
        fun z(url: String): Long = try {
            client.newCall(Request.Builder().url(url).head().build()).execute().use { response ->
                response.header("Content-Length")?.toLongOrNull() ?: -1L
            }
        } catch (e: Exception) {
            -1L
        }

        @JvmStatic
        fun w(size: Long): String = if (size < 0) "" else com.bumptech.glide.d_2.n0(size)
    }
}
