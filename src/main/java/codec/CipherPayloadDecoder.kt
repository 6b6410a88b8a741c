package codec

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import logging2.AppLogger

/**
 * Unpacks a decrypted response payload: the server gzips before it encrypts, as EncryptInterceptor
 * does for requests. Null when the bytes are no gzip data.
 */
object CipherPayloadDecoder {
    @JvmStatic
    fun decode(data: ByteArray): ByteArray? =
        try {
            GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() }
        } catch (e: IOException) {
            AppLogger.logError("Exception with GZIPInputStream: $e")
            null
        }
}
