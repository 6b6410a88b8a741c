/*
 * Wraps a LatLng in a ClusterItem whose coordinate array is ordered longitude first, then
 * latitude.
 */
package app.maps.coords

import com.google.android.gms.maps.model.LatLng
import spatial.ClusterItem

class LatLngToPairMapper : (LatLng) -> Any {
  override fun invoke(location: LatLng): Any {
    return ClusterItem(location, doubleArrayOf(location.longitude, location.latitude))
  }
}
