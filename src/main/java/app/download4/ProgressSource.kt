package app.download4

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

/**
 * Forwarding source that reads the body of a [ProgressResponseBody].
 */
class ProgressSource(source: BufferedSource, val progressBody: ProgressResponseBody) :
    ForwardingSource(source) {

    /**
     * The wrapped source's count is returned unchanged, including -1 at end of stream.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)

        // delegate must be non-null, or this read throws.
        progressBody.delegate!!.contentLength()

        return bytesRead
    }
}
