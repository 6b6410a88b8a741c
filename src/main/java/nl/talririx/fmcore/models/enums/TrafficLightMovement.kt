package nl.talririx.fmcore.models.enums

/**
 * A signal phase a debug setting can force on every maneuver of a traffic light; [value] is the
 * C-ITS movement code written into the maneuver. KEEP_DEFAULT leaves the received phases alone.
 */
enum class TrafficLightMovement(@JvmField val value: Int) {
    STOP_AND_REMAIN(3),
    PROTECTED_MOVEMENT_ALLOWED(6),
    PROTECTED_CLEARANCE(8),
    KEEP_DEFAULT(-1),
}
