package landeto.cits.sdk.core.model.response.parking.submodel.v2

/**
 * Where a parking is; filled by Gson from "location".
 */
class LocationInfo {
    val wgs84: Array<Wgs84> = emptyArray()

    class Wgs84(val lat: Double, val lng: Double)
}
