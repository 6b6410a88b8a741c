/*
 * Holds a parking trip advice request and serialises it, with its vehicle info and trip points,
 * into one JSON object.
 */
package landeto.cits.sdk.core.model.request.parking.tripadvice

import android.location.Location
import landeto.cits.sdk.core.extensions.toFeatureCollection
import landeto.cits.sdk.core.model.request.VehicleInfo
import landeto.cits.sdk.core.model.request.VehicleInfo.Companion.toJSONObject
import org.json.JSONObject

/**
 * tripID defaults to null, and in that case toJSONObject leaves the key out rather than writing a
 * null.
 */
internal data class ParkingsTripAdviceRequest(val requestId: String,
                                              val timestamp: String,
                                              val vehicleInfo: VehicleInfo,
                                              val trip: List<Location>,
                                              val tripID: String? = null) {
  /**
   * Declared in the body, so it is not a constructor parameter and is excluded from equals,
   * hashCode, copy and toString, yet it is still written as "type".
   */
  val type = "ParkingsTripAdviceRequest"

  companion object {
    /**
     * This is an extension inside the companion, so callers bring it in by import, as this file
     * does for VehicleInfo. Trip points become a feature collection through toFeatureCollection.
     */
    fun ParkingsTripAdviceRequest.toJSONObject(): JSONObject {
      val messageParameters = JSONObject()
      messageParameters.put("type", this.type)
      messageParameters.put("requestID", this.requestId)
      messageParameters.put("timestamp", this.timestamp)
      messageParameters.put("trip", this.trip.toFeatureCollection())
      this.tripID?.let { messageParameters.put("tripID", this.tripID) }
      messageParameters.put("vehicleInfo", this.vehicleInfo.toJSONObject())
      return messageParameters
    }
  }
}
