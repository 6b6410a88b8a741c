/*
 * Sends speed trap event requests over the web socket and logs the replies. A request goes out
 * through sendGalbeZoEvent, tagged with the SPEED_TRAP_EVENT module. Its reply is passed
 * separately to unwrapGalbeZoEventResponse, which strips the proxy wrapper and gives the inner
 * text to a private handler that parses it and logs success or error. No state is kept between a
 * request and its reply.
 */
package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.GalbeZoEventRequest
import landeto.cits.sdk.core.model.response.GalbeZoEventResponse
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil

class GalbeZoEventManager(private val webSocketManager: CITSWebSocketManager)  {

    companion object {
        private const val TAG = "GalbeZoEventManager"
    }

    private fun handleGalbeZoEventResponse(message: String) {
        // A message that fails to parse gives null and is dropped without a log line. Both
        // outcomes are only logged; nothing is returned or passed on.
        GalbeZoEventResponse.fromMessage(message)?.let {
            when (it.success) {
                true -> {
                    CITSLogger.logInfo(TAG, "GalbeZoEvent Successfully added: ${it.message}")
                }
                false -> {
                    CITSLogger.logInfo(TAG, "GalbeZoEvent error: ${it.message}")
                }
            }
        }
    }

    /**
     * The request is fire and forget. The reply arrives separately through
     * unwrapGalbeZoEventResponse.
     */
    internal fun sendGalbeZoEvent(galbeZoEvent: GalbeZoEventRequest) {
        CITSLogger.logInfo(TAG, "Sending speed trap event: ${galbeZoEvent.type}")
        webSocketManager.sendMessage(galbeZoEvent.getGalbeZoRequestString(), OBUProxyModule.SPEED_TRAP_EVENT)
    }

    fun unwrapGalbeZoEventResponse(message: String) {
        val unwrapped = OBUProxyWrapperUtil.unwrapAsString(message)
        if (unwrapped != null) {
            handleGalbeZoEventResponse(unwrapped)
        } else {
            CITSLogger.logError(TAG, "Error unwrapping speed trap event (306) message")
        }
    }
}
