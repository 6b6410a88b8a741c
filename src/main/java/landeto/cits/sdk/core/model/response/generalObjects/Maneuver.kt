/*
 * Parses a maneuver from JSON. direction is kept as a raw code and turned into a ManeuverDirection
 * each time it is read. The no-arg constructor leaves the defaults: no yield, direction and
 * movement 0, and target null.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class Maneuver() {

    var alwaysYield: Boolean = false
    @JvmField var direction: Int = 0
    @JvmField var movement: Int = 0
    var target: String? = null

    constructor(root: JSONObject) : this() {
        alwaysYield = root.optBoolean("alwaysYield")
        // The raw int is kept so that unknown direction codes are preserved, and maneuverDirection
        // maps it.
        direction = root.optInt("direction")
        movement = root.optInt("movement")
        // optString gives the empty string when target is missing, so target is null only after
        // the no-arg constructor.
        target = root.optString("target")
    }

    val maneuverDirection: ManeuverDirection
        get() {
            // For example, direction 2 maps to RIGHT and 7 maps to UNKNOWN.
            return when (direction) {
                0 -> ManeuverDirection.STRAIGHT
                1 -> ManeuverDirection.LEFT
                2 -> ManeuverDirection.RIGHT
                3 -> ManeuverDirection.U_TURN
                else -> ManeuverDirection.UNKNOWN
            }
        }

    override fun toString(): String {
        return "Maneuver{" +
                "alwaysYield=" + alwaysYield +
                ", direction=" + direction +
                ", movement=" + movement +
                ", target='" + target + '\'' +
                '}'
    }

}
