package nl.talririx.earlywarning.manager

import android.location.Location
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum

/** What the early-warning manager asks of the app: where the user is, who asks, and the cipher. */
interface EarlyWarningClient {
    val currentRoad: String?
    val currentUserLocation: Location
    val clientBuildNumber: Int
    val clientName: String
    val clientVersion: String
    val languageCode: String
    val sessionId: String

    fun decryptResponse(data: ByteArray, userAgent: String): ByteArray?

    fun encryptRequest(data: ByteArray, userAgent: String): ByteArray?

    /** Warning types that are never shown full screen. */
    fun getFullScreenExceptionTypes(): List<EarlyWarningTypeEnum>
}
