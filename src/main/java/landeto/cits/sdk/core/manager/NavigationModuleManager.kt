package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.data.LatLng
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.fleet.navigation.NavigationModuleRequests
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil
import org.json.JSONObject

/**
 * Replies from the navigation module are only logged and are not passed on to any listener.
 */
class NavigationModuleManager(
	private val webSocketManager: CITSWebSocketManager
) {

	/**
	 * Set the destination and request the route to the OBU
	 *
	 * @param currentLatLng LatLng
	 * @param destinationLatLng LatLng
	 * @param poiId String
	 */
	fun setNavigationDestination(
		currentLatLng: LatLng,
		destinationLatLng: LatLng,
		poiId: String = ""
	) {
		webSocketManager.sendMessage(
			NavigationModuleRequests.setNavigationDestination(
				currentLatLng,
				destinationLatLng,
				poiId
			),
			OBUProxyModule.NAVIGATION
		)
	}

	/**
	 * Cancel the current navigation destination
	 */
	fun cancelNavigationDestination() =
		webSocketManager.sendMessage(
			NavigationModuleRequests.cancelNavigationDestination(),
			OBUProxyModule.NAVIGATION
		)

	/**
	 * Handle the navigation module message
	 *
	 * @param message JSONObject
	 */
	private fun handleNavigationMessage(message: JSONObject) {
		// Messages without `success` are ignored. When it is present, `type` and `message` must
		// also be present, or getInt or getString throws JSONException, which is not caught here.
		if (message.has(SUCCESS)) {
			if (message.getBoolean(SUCCESS)) {
				CITSLogger.logInfo(
					TAG,
					"type: ${message.getInt(TYPE)}, message: ${message.getString(
						MESSAGE
					)}, success: true"
				)
			} else {
				CITSLogger.logError(
					TAG,
					"type: ${message.getInt(TYPE)}, message: ${message.getString(
						MESSAGE
					)}, success: false"
				)
			}
		}
	}

	/**
	 * Parse message as navigation module message
	 *
	 * @param message String
	 */
	fun unwrapNavigationModuleMessage(message: String) {
		// If unwrapping fails, the message is dropped after logging.
		OBUProxyWrapperUtil.unwrapAsJSONObject(message)?.let {
			handleNavigationMessage(it)
		} ?: run {
			CITSLogger.logError(TAG, "Error unwrapping Navigation Module (401) message")
		}
	}

	companion object {
		const val TAG = "NavigationModuleManager"
		const val SUCCESS = "success"
		const val TYPE = "type"
		const val MESSAGE = "message"
	}

}
