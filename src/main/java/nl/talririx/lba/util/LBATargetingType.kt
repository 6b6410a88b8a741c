/*
 * Names six targeting types, each paired with its fixed string value.
 */
package nl.talririx.lba.util

enum class LBATargetingType(val value: String) {
    WWD_SELF("wwd_ghost_self"),
    WWD_WARNING("wwd_ghost_warning"),
    VRI("gm_ivri"),
    VMS("gm_matrixsign"),
    VMS_SPEED("gm_matrixsign_speed"),
    SLOW_MOVING_VEHICLE("gm_slowmoving_vehicle"),
}
