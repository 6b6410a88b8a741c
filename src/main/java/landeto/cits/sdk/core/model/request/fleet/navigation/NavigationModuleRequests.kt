/*
 * Builds navigation JSON requests, where only the numeric "type" separates setting a destination
 * from cancelling one.
 */
package landeto.cits.sdk.core.model.request.fleet.navigation

import landeto.cits.sdk.core.extensions.toJsonLocation
import landeto.cits.sdk.core.model.data.LatLng
import org.json.JSONObject

internal object NavigationModuleRequests {

  fun cancelNavigationDestination(): JSONObject {
    return JSONObject().apply {
      put("type", 3)
    }
  }

  /**
   * Both positions are converted by toJsonLocation, and poiId is sent under "poi".
   */
  fun setNavigationDestination(
    currentLatLng: LatLng,
    destinationLatLng: LatLng,
    poiId: String
  ): JSONObject {
    return JSONObject().apply {
      put("type", 2)
      put("poi", poiId)
      put("currentLocation", currentLatLng.toJsonLocation())
      put("destination", destinationLatLng.toJsonLocation())
    }
  }
}
