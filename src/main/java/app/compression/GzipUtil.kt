package app.compression

import logging2.AppLogger
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** Gzip compression of request bodies (the early-warning client compresses before it encrypts). */
object GzipUtil {

    /** [data] gzipped, or null when compressing fails (logged). */
    fun gzip(data: ByteArray): ByteArray? =
        try {
            val output = ByteArrayOutputStream(data.size)
            // Closing the gzip stream writes its trailer before the bytes are read.
            GZIPOutputStream(output).use { it.write(data) }
            output.toByteArray()
        } catch (e: Exception) {
            AppLogger.logError("Exception gzipping data: $e")
            null
        }
}
