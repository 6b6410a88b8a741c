package app.map.controller

import android.content.Context
import android.location.Location
import app.eventbus.SubscriptionGroup
import location.LocationUtil.toMapLibreLatLng
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap

/**
 * Moves the camera of [MapController]'s map on every location fix, as [mode] asks: not at all in
 * free look, north up or along the bearing (with a zoom that follows the speed), or so that the
 * user and the traced polyline both show. [padding] (left, top, right, bottom) keeps the user clear
 * of what covers the map.
 */
class CameraController(val context: Context) {

    enum class CameraMode {
        STARTUP,
        FREE_LOOK,
        FOLLOW_USER_NORTH,
        FOLLOW_USER_BEARING,
        FOLLOW_USER_BEARING_AUTOZOOM,
        FOLLOW_USER_AND_POLYLINE,
    }

    var androidAutoEnabled = false
    val disposables = SubscriptionGroup()
    var map: MapLibreMap? = null
    var mapReady = false
    var padding: Array<Int> = arrayOf(0, 0, 0, 0)
    var mode = CameraMode.STARTUP
    var tracePoints: List<LatLng> = emptyList()
    var navigationDirection: MapLibreNavigationDirection? = null

    /** Speed in km/h the auto zoom last followed (CameraFollowUpdate keeps it). */
    @JvmField
    var lastSpeed = 0f

    fun paddingLeft(map: MapLibreMap): Double = padding[0].toDouble()

    fun paddingTop(map: MapLibreMap): Double = padding[1].toDouble()

    fun paddingRight(): Double = padding[2].toDouble()

    fun paddingBottom(): Double = padding[3].toDouble()

    fun onLocationUpdate(location: Location) {
        val map = map ?: return
        if (!mapReady) return
        val update: CameraUpdate = when (mode) {
            CameraMode.FREE_LOOK -> return
            CameraMode.STARTUP -> {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(position(map, location, 0.0, 0.0)))
                return
            }
            CameraMode.FOLLOW_USER_NORTH -> CameraUpdateFactory.newCameraPosition(position(map, location, 0.0, 0.0))
            CameraMode.FOLLOW_USER_BEARING -> CameraUpdateFactory.newCameraPosition(position(map, location, location.bearing.toDouble(), 45.0))
            CameraMode.FOLLOW_USER_BEARING_AUTOZOOM -> CameraFollowUpdate(this, location, map).invoke() as CameraUpdate
            CameraMode.FOLLOW_USER_AND_POLYLINE -> {
                val builder = LatLngBounds.Builder().include(location.toMapLibreLatLng())
                tracePoints.forEach { builder.include(it) }
                // One point alone makes no bounds: follow the user north up then.
                if (tracePoints.isEmpty()) CameraUpdateFactory.newCameraPosition(position(map, location, 0.0, 0.0))
                else CameraUpdateFactory.newLatLngBounds(builder.build(), padding[0], padding[1], padding[2], padding[3])
            }
        }
        map.animateCamera(update, 500)
    }

    private fun position(map: MapLibreMap, location: Location, bearing: Double, tilt: Double): CameraPosition =
        CameraPosition.Builder()
            .target(location.toMapLibreLatLng())
            .bearing(bearing)
            .tilt(tilt)
            .zoom(DEFAULT_ZOOM)
            .padding(paddingLeft(map), paddingTop(map), paddingRight(), paddingBottom())
            .build()

    companion object {
        const val DEFAULT_ZOOM = 15.5
    }
}
