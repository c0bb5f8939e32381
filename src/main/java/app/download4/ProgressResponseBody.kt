package app.download4

import app.download.InstaResponseHandler
import d8.b_2
import he.h_2
import he.t_2
import sd.f0_2
import sd.u0_2

class ProgressResponseBody(
    val delegate: u0_2?, val progressListener: InstaResponseHandler
) : u0_2() {

    var bufferedSource: t_2? = null

    /**
     * Content length and type come straight from delegate, which must be non-null.
     */
    override fun contentLength(): Long {
        return delegate!!.contentLength()
    }

    override fun contentType(): f0_2? {
        return delegate!!.contentType()
    }

    /**
     * The source is wrapped once and cached, so later calls share one buffer and read position.
     */
    override fun source(): h_2 {
        if (bufferedSource == null) {
            bufferedSource = b_2.j(ProgressSource(delegate!!.source(), this))
        }

        return bufferedSource!!
    }

}
