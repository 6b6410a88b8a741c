/*
 * Handles fleet traffic over the shared web socket. Incoming wrapped strings are unwrapped by
 * OBUProxyWrapperUtil, then either parsed with Gson as a dispatch message or read as a JSON
 * metadata result. A parsed dispatch is acknowledged on the FLEET_DISPATCH_MESSAGE module before
 * the listener sees it. The driver's answer later goes out through sendMessageReply on the same
 * module. The metadata callback fires once: it gets the success flag and is then cleared, so it
 * must be set again before each update.
 */
package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.FleetDispatchMessageListener
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.fleet.UpdateLanguageRequest
import landeto.cits.sdk.core.model.request.fleet.dispatch.FleetDispatchMessageReceived
import landeto.cits.sdk.core.model.request.fleet.dispatch.FleetDispatchMessageReply
import landeto.cits.sdk.core.model.response.fleet.FleetDispatchMessage
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

internal class FleetMessageManager(
	private val webSocketManager: CITSWebSocketManager
) {

	lateinit var sessionId: String

	/**
	 * One-shot receiver for the next metadata result; both handleFleetMetadataResponse and destroy
	 * reset it to null.
	 */
	var fleetMetadataUpdateCallback: ((Boolean) -> Unit)? = null

	var fleetDispatchMessageListener: FleetDispatchMessageListener? = null

	/**
	 * Handle fleet dispatch message
	 *
	 * @param message String
	 */
	private fun handleFleetDispatchMessage(message: String) {
		// Only JsonSyntaxException is caught and logged; any other exception from parsing or from
		// the listener reaches the caller of unwrapFleetDispatchMessage.
		try {
			val messageDispatch = Gson().fromJson(
				message,
				FleetDispatchMessage::class.java
			)
			CITSLogger.logInfo(
				TAG,
				"Fleet dispatch message received: ${messageDispatch.pushMessage.id}, ts: ${messageDispatch.pushMessage.timestamp}, clientId: ${messageDispatch.pushMessage.clientID}"
			)
			// Confirm message was received
			sendMessageReceivedResponse(
				FleetDispatchMessageReceived.getJSONObject(messageDispatch.pushMessage.id),
				OBUProxyModule.FLEET_DISPATCH_MESSAGE
			)
			// The acknowledgement has already been sent at this point, so the sender gets it even
			// if the listener throws.
			fleetDispatchMessageListener?.onFleetDispatchMessageReceived(
				messageDispatch
			)
		} catch (e: JsonSyntaxException) {
			CITSLogger.logError(TAG, "Error parsing dispatch message from json " + e.message + "]")
		}
	}

	private fun handleFleetMetadataResponse(message: JSONObject) {
		// A missing success key counts as failure: the callback receives false, so a waiting
		// caller still gets an answer.
		if (message.has(SUCCESS)) {
			// Call the callback (update) with the success status
			val success = message.getBoolean(SUCCESS)
			CITSLogger.logInfo(
				TAG,
				"Fleet metadata response received, update success status: $success"
			)
			fleetMetadataUpdateCallback?.invoke(success)
		} else {
			CITSLogger.logError(TAG, "Error, could not get `success` status from metadata response")
			fleetMetadataUpdateCallback?.invoke(false)
		}
		// Cleared on both branches, so a later response that arrives before a new callback is set
		// is logged but reaches no one.
		fleetMetadataUpdateCallback = null
	}

	private fun sendMessageReceivedResponse(response: JSONObject, type: OBUProxyModule) =
		webSocketManager.sendMessage(response, type)

	/**
	 * Destroy the manager
	 */
	fun destroy() {
		// Only the metadata callback is released; fleetDispatchMessageListener stays set.
		fleetMetadataUpdateCallback = null
	}

	/**
	 * Set the reply for the dispatch message
	 *
	 * @param messageId String
	 * @param replyOption String
	 */
	fun sendMessageReply(messageId: String, replyOption: String) {
		CITSLogger.logInfo(TAG, "Send the reply: $replyOption of message: $messageId")
		webSocketManager.sendMessage(
			FleetDispatchMessageReply.getJSONObject(messageId, replyOption),
			OBUProxyModule.FLEET_DISPATCH_MESSAGE
		)
	}

	/**
	 * Parse message as fleet dispatch message
	 *
	 * @param message String
	 */
	fun unwrapFleetDispatchMessage(message: String) {
		// A null unwrap result means the payload could not be read; it is only logged, and neither
		// an acknowledgement nor a listener call happens.
		OBUProxyWrapperUtil.unwrapAsString(message)?.let {
			handleFleetDispatchMessage(it)
		} ?: run {
			CITSLogger.logError(TAG, "Error unwrapping Dispatch (304) message (Two way")
		}
	}

	/**
	 * Parse message as fleet metadata message
	 *
	 * @param message String
	 */
	fun unwrapFleetMetadataMessage(message: String) {
		OBUProxyWrapperUtil.unwrapAsJSONObject(message)?.let {
			handleFleetMetadataResponse(it)
		} ?: run {
			CITSLogger.logError(TAG, "Error unwrapping Metadata (300) message")
		}
	}

	/**
	 * Update the language code
	 *
	 * @param languageCode String
	 */
	fun updateLanguageCode(languageCode: String) {
		CITSLogger.logInfo(TAG, "Update the language code: $languageCode")
		webSocketManager.sendMessage(
			UpdateLanguageRequest.getJSONObject(languageCode),
			OBUProxyModule.UPDATE_LANGUAGE
		)
	}

	companion object {
		private const val TAG = "FleetMessageManager"
		private const val SUCCESS = "success"

		// Dates
		private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ"

	}
}
