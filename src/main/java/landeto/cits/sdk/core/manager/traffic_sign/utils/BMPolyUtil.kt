package landeto.cits.sdk.core.manager.traffic_sign.utils

import com.google.maps.android.PolyUtil
import landeto.cits.sdk.core.model.data.LatLng
import com.google.android.gms.maps.model.LatLng as MapsLatLng

/**
 * Polyline helpers on the SDK's LatLng, handed on to the maps utility library.
 */
internal object BMPolyUtil {
    /**
     * Decodes an encoded polyline string into its points.
     */
    fun decode(encodedPath: String): List<LatLng> = PolyUtil.decode(encodedPath).map { it.toLatLng() }

    /**
     * Index of the first segment of [polyline] within [toleranceInMeters] of [point], or -1.
     */
    fun locationIndexOnPath(point: LatLng, polyline: List<LatLng>, geodesic: Boolean, toleranceInMeters: Double): Int =
        PolyUtil.locationIndexOnPath(point.toMapsLatLng(), polyline.map { it.toMapsLatLng() }, geodesic, toleranceInMeters)

    /**
     * Distance in metres from [point] to the segment [start]-[end].
     */
    fun distanceToLine(point: LatLng, start: LatLng, end: LatLng): Double =
        PolyUtil.distanceToLine(point.toMapsLatLng(), start.toMapsLatLng(), end.toMapsLatLng())

    internal fun LatLng.toMapsLatLng() = MapsLatLng(latitude, longitude)

    private fun MapsLatLng.toLatLng() = LatLng(latitude, longitude)
}
