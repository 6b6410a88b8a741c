/*
 * Wraps the traffic of an early-warning client and supplies it with app and device details.
 * Outgoing data is gzipped and then encrypted with a fresh random 16-byte IV. Incoming data has
 * its first 16 bytes taken as the IV, is decrypted and is then gunzipped. The user agent is passed
 * to the cipher as the request code in both directions. Road and location are read from shared
 * caches on every access, while name, version, language and session id are fixed when the object
 * is built.
 */
package nl.talririx.models.clients

import android.content.Context
import android.location.Location
import app.compression.GzipUtil
import app.core.LocationState
import app.crypto.CipherUtil
import app.locale.AppLocaleHelper
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.util.getWrappedContext
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.earlywarning.manager.EarlyWarningClient
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import java.io.ByteArrayInputStream
import java.security.SecureRandom
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher

class EarlyWarningClientImpl(context: Context): EarlyWarningClient {

    private val safeContext = context.applicationContext.getWrappedContext()

    override val currentRoad: String?
        get() = RoadInfo.currentRoad

    override val currentUserLocation: Location
        get() = LocationCache.lastLocation

    override val clientBuildNumber: Int = 1187

    override val clientName: String = safeContext.getString(R.string.app_name)

    override val clientVersion: String = "13.13"

    override val languageCode: String = AppLocaleHelper.getAppLocale(context).languageCode

    /**
     * Falls back to an empty string when no session id is available.
     */
    override val sessionId: String = LocationState.getSessionId(false) ?: ""

    override fun decryptResponse(data: ByteArray, userAgent: String): ByteArray? {
        // Input shorter than 16 bytes has no IV and makes the method return null.
        val ivData = if (data.size >= 16) data.sliceArray(0 until 16) else null
        val byteBody = CipherUtil.getCipherBody(data)
        if ((ivData == null) || (byteBody == null)) return null

        val responseResult = CipherUtil.decrypt(safeContext, iv = ivData, body = byteBody, requestCode = userAgent) ?: return null

        var outputBytes: ByteArray? = null
        val responseStream = ByteArrayInputStream(responseResult)
        var gzipStream: GZIPInputStream? = null
        // A decompression failure is logged and yields null instead of throwing, and both streams
        // are closed either way.
        try {
            gzipStream = GZIPInputStream(responseStream)
            outputBytes = gzipStream.readBytes()
        } catch (exception: Exception) {
            AppLogger.logError("Exception decompressing gzip: $exception")
        } finally {
            responseStream.close()
            gzipStream?.close()
        }

        return outputBytes
    }

    override fun encryptRequest(data: ByteArray, userAgent: String): ByteArray? {
        val gzippedData = GzipUtil.gzip(data) ?: return null

        // Generation IV
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)

        // Encrypt data with IV
        val result = CipherUtil.runCipher(safeContext, Cipher.ENCRYPT_MODE, iv, gzippedData, userAgent) ?: return null

        // Joins the two parts returned by runCipher into one array, in the order first then
        // second.
        return result.first + result.second
    }

    /**
     * Keeps only the six listed types, in the order of the enum declaration, and drops all others.
     */
    override fun getFullScreenExceptionTypes(): List<EarlyWarningTypeEnum> {
        return EarlyWarningTypeEnum.values().filter { earlyWarningTypeEnum ->
            when (earlyWarningTypeEnum) {
                EarlyWarningTypeEnum.BRIDGE_CLOSED,
                EarlyWarningTypeEnum.ADVICE,
                EarlyWarningTypeEnum.RAILWAY_CROSSING,
                EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> true
                else -> false
            }
        }
    }
}
