package landeto.cits.sdk.core.manager.traffic_sign.utils

import com.google.maps.android.SphericalUtil
import landeto.cits.sdk.core.manager.traffic_sign.utils.BMPolyUtil.toMapsLatLng
import landeto.cits.sdk.core.model.data.LatLng

/**
 * Spherical geometry on the SDK's LatLng, handed on to the maps utility library.
 */
internal object BMSphericalUtil {
    /**
     * Heading from [from] to [to] in degrees, in the range [-180, 180).
     */
    fun computeHeading(from: LatLng, to: LatLng): Double = SphericalUtil.computeHeading(from.toMapsLatLng(), to.toMapsLatLng())
}
