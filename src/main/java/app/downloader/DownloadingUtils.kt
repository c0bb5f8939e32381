package app.downloader

import app.download.InstaResponseHandler
import app.download4.UserAgentInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Fetches an Instagram API URL (a story's media info) with the user's cookie through OkHttp and
 * hands the response to the handler; a failed request hands it an empty list. The two ints are the
 * retry count and the delay in seconds before the call.
 */
class DownloadingUtils(private val retries: Int, private val delaySeconds: Int) {

    fun startDownload(
        url: String,
        userId: String,
        sessionId: String,
        listener: InstaResponseHandler,
        authenticated: Boolean
    ) {
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(null, authenticated, userId, sessionId))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder().url(url).get().build()
        request(client, request, listener, retries)
    }

    private fun request(client: OkHttpClient, request: Request, listener: InstaResponseHandler, retriesLeft: Int) {
        if (delaySeconds > 0) Thread.sleep(delaySeconds * 1000L)
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (retriesLeft > 0) request(client, request, listener, retriesLeft - 1)
                else listener.onResponse(ArrayList())
            }

            override fun onResponse(call: Call, response: Response) {
                listener.onResponse(arrayListOf(response))
            }
        })
    }
}
