package mapview

import nl.talririx.fmcore.models.data.Padding
import nl.talririx.fmcore.models.data.Target

/**
 * Base of the map controllers: whether the camera follows the user, which way the map turns, the
 * style it shows, and the padded camera move each controller makes on its map view [V] (routes of
 * type [R]).
 */
abstract class BaseMapController<R, V> {
    /** Whether the camera follows the user or was moved away by a gesture. */
    enum class FollowMode { FREE, FOLLOWING }

    /** North up, or turning with the user's bearing. */
    enum class CompassMode { NORTH, USER }

    /** A static map takes no navigation and no follow modes. */
    enum class ControlMode { DEFAULT, STATIC }

    enum class MapStyle { HERE_LIGHT, HERE_DARK, FM_LIGHT, FM_DARK }

    var followMode: FollowMode = FollowMode.FOLLOWING
    var compassMode: CompassMode = CompassMode.NORTH
    var mapStyle: MapStyle = MapStyle.FM_LIGHT

    /** [mapStyle], under the name the night-mode switch uses. */
    var style: MapStyle
        get() = mapStyle
        set(value) { mapStyle = value }

    abstract fun animateCameraWithPadding(target: Target?, tilt: Double?, bearing: Double?, zoom: Float, mapPadding: Padding)
}
