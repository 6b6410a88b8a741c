package app.guidance

import kotlin.time.Duration

/**
 * One lane at a traffic light ahead, as the C-ITS traffic-light portal reports it: which way the
 * lane goes, its light, the time until the light changes, its priority (the lane's index on the
 * portal) and where the light stands.
 */
data class LaneInfo2(
    val eventID: String,
    val version: Int,
    val direction: LaneDirection2,
    val state: LightColor,
    val timeToNextChange: Duration,
    val priority: Int,
    val latitude: Double?,
    val longitude: Double?,
) {
    /** The directions a lane's manoeuvres allow. */
    enum class LaneDirection2 {
        LEFT,
        RIGHT,
        STRAIGHT,
        U_TURN,
        STRAIGHT_LEFT,
        STRAIGHT_RIGHT,
        STRAIGHT_LEFT_RIGHT,
        LEFT_RIGHT,
        UNKNOWN,
    }

    /** The light a lane shows. */
    enum class LightColor {
        OFF,
        GREEN,
        ORANGE,
        ORANGE_BLINKING,
        RED,
    }
}
