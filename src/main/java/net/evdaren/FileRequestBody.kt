/*
 * Streams a file as an OkHttp request body: it reports the file's byte length and the given media
 * type, then copies the file into the sink on write.
 */
package net.evdaren

import java.io.File
import okio.BufferedSink
import okio.source
import okhttp3.MediaType
import okhttp3.RequestBody

class FileRequestBody(
    private val mediaType: MediaType?,
    private val file: File
) : RequestBody() {
    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = mediaType

    override fun writeTo(sink: BufferedSink) {
        file.source().use { source -> sink.writeAll(source) }
    }
}
