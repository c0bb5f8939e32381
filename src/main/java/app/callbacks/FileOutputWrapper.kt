/*
 * Passes writes and flushes straight to a FileOutputStream but ignores close, so code that closes
 * this stream leaves the file for its owner to close.
 */
package app.callbacks

import java.io.FileOutputStream
import java.io.OutputStream

class FileOutputWrapper(private val stream: FileOutputStream): OutputStream() {
    // the wrapped stream is left open
    override fun close() {

    }
    override fun flush() {
        stream.flush()
    }

    override fun write(b: Int) {
        stream.write(b)
    }
    override fun write(b: ByteArray) {
        stream.write(b)
    }
    override fun write(b: ByteArray, off: Int, len: Int) {
        stream.write(b,off,len)
    }
}
