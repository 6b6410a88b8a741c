/*
 * Builds truck parking lookups, one by parking ID and one by area, told apart only by the numeric
 * "type".
 */
package landeto.cits.sdk.core.model.request.fleet.parking

import android.location.Location
import org.json.JSONObject

internal object TruckParkingRequests {
  fun parkingByIdRequest(parkingId: String, compressed: Boolean): JSONObject {
    return JSONObject().apply {
      put("type", 2)
      put("compressed", compressed)
      put("parkingId", parkingId)
    }
  }

  /**
   * The Location is reduced to a nested lat/lng object, and its other fields such as accuracy and
   * time are not sent.
   */
  fun parkingsInRangeRequest(location: Location, range: Int): JSONObject {
    return JSONObject().apply {
      put("type", 1)
      put("location", JSONObject().apply {
        put("lat", location.latitude)
        put("lng", location.longitude)
      })
      put("range", range)
    }
  }
}
