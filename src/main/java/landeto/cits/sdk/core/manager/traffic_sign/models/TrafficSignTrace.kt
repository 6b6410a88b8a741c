/*
 * Holds one sign trace: the polyline decoded from the required "c" string and the optional "d"
 * minimum distance.
 */
package landeto.cits.sdk.core.manager.traffic_sign.models

import landeto.cits.sdk.core.manager.traffic_sign.utils.BMPolyUtil
import landeto.cits.sdk.core.model.data.LatLng
import com.google.gson.JsonObject

class TrafficSignTrace(traceInfo: JsonObject) {
    val path: List<LatLng> = BMPolyUtil.decode(traceInfo["c"].asString)
    val minDistance: Int? = if (traceInfo.has("d")) traceInfo["d"]?.asInt else null
}
