package app.compression

import app.interceptor.EncryptInterceptor

/** Gzip compression of request bodies (the early-warning client compresses before it encrypts). */
object GzipUtil {

    /** [data] gzipped, or null when compressing fails (logged): the request interceptor's gzip. */
    fun gzip(data: ByteArray): ByteArray? = EncryptInterceptor.gzip(data)
}
