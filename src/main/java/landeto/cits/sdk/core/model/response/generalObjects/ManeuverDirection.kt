/*
 * Maneuver directions: straight, left, right, U-turn, or UNKNOWN.
 */
package landeto.cits.sdk.core.model.response.generalObjects

enum class ManeuverDirection {
    STRAIGHT,
    LEFT,
    RIGHT,
    U_TURN,
    UNKNOWN
}
