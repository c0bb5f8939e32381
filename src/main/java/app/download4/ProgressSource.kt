package app.download4

import he.f_2
import he.h_2
import he.k_2

/**
 * Forwarding source that reads the body of a [ProgressResponseBody].
 */
class ProgressSource(source: h_2, val progressBody: ProgressResponseBody) :
    k_2(source) {

    /**
     * The wrapped source's count is returned unchanged, including -1 at end of stream.
     */
    override fun read(sink: f_2, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)

        // delegate must be non-null, or this read throws.
        progressBody.delegate!!.contentLength()

        return bytesRead
    }
}
