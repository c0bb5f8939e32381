/*
 * Wraps an OkHttp response body so its bytes are read through a ProgressSource. Length and type
 * come straight from the delegate, which must be non-null, or the !! throws.
 */
package app.download4

import app.download.InstaResponseHandler
import okio.buffer
import okio.BufferedSource
import okhttp3.MediaType
import okhttp3.ResponseBody

class ProgressResponseBody(
    val delegate: ResponseBody?, val progressListener: InstaResponseHandler
) : ResponseBody() {

    var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return delegate!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate!!.contentType()
    }

    override fun source(): BufferedSource {
        // The wrapped source is built once and cached, so repeated source() calls share one buffer
        // and read position.
        if (bufferedSource == null) {
            bufferedSource = ProgressSource(delegate!!.source(), this).buffer()
        }

        return bufferedSource!!
    }

}
