/*
 * Wraps an OkHttp ResponseBody so that reading its content reports progress as a percentage.
 * source() wraps the underlying source once in a counting ForwardingSource and buffers it. Each
 * read adds its byte count to a running total and calls the callback, which gets 100 at end of
 * stream.
 */
package nl.talririx.fmcore.models.data

import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    // progress 0-100
    private val progressCallback: (progress: Int) -> Unit
) : ResponseBody() {
    /**
     * Built once and reused, so repeated source() calls keep one running byte count.
     */
    private var bufferedSource: BufferedSource? = null

    override fun contentLength() = responseBody.contentLength()

    override fun contentType() = responseBody.contentType()

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = responseBody.source().source().buffer()
        }
        return bufferedSource!!
    }

    private fun Source.source(): Source {
        return object : ForwardingSource(this) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A result of -1 means end of stream and adds nothing to the total.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                progressCallback.invoke(
                    if (bytesRead == -1L) {
                        100
                    } else {
                        // For example, 250 of 1000 bytes read gives 25; with an unknown or zero
                        // length this gives 0 until end of stream.
                        if (contentLength() > 0) (totalBytesRead.toFloat() / contentLength().toFloat() * 100).toInt() else 0
                    }
                )
                return bytesRead
            }
        }
    }
}
