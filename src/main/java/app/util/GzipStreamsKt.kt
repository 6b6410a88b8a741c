/*
 * Produces a decompressed stream from data that may be transformed and gzip-compressed, falling
 * back to less-processed data whenever a step throws IOException.
 */
@file:JvmName("GzipStreamsKt")
package app.util

import app.geo.readStreamBytes
import app.io.transform.TransformingInputStream
import logging2.AppLogger
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream

fun InputStream.gunzipStream(): InputStream =
    try {
        val rawBytes = readStreamBytes()
        val readBytes = TransformingInputStream(ByteArrayInputStream(rawBytes)).readStreamBytes()
        try {
            // The GZIPInputStream constructor reads the header immediately, so data that is not
            // gzip throws here, and the raw, untransformed bytes are returned instead.
            GZIPInputStream(ByteArrayInputStream(readBytes))
        } catch (e: IOException) {
            AppLogger.logError("Exception getting GZIPInputStream: $e")
            ByteArrayInputStream(rawBytes)
        }
    } catch (e: IOException) {
        AppLogger.logError("Exception with GZIPInputStream: $e")
        // Reading failed, so the transform and gzip are applied to this stream directly; if the
        // header cannot be read, the stream itself is returned.
        try {
            GZIPInputStream(TransformingInputStream(this))
        } catch (e: IOException) {
            AppLogger.logError("Exception getting GZIPInputStream: $e")
            this
        }
    }
