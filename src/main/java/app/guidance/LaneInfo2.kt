package app.guidance

import androidx.annotation.DrawableRes
import nl.talririx.R
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import kotlin.time.Duration

/**
 * One lane of a traffic light (VRI) portal as the C-ITS service reports it: the manoeuvres the
 * lane allows, its light, the time until the light changes, its place in the portal and where the
 * light stands.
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
    /** The light the lane shows. */
    val lightColor: LightColor get() = state

    /** Whether the lane's light is green: its arrow then pulses on the VRI. */
    val isActive: Boolean get() = state == LightColor.GREEN

    /** The arrow drawn on the lane: its direction. */
    val icon: LaneDirection2 get() = direction

    /** Whole seconds until the light changes. */
    fun countdown(): Int = timeToNextChange.inWholeSeconds.toInt()

    enum class LightColor { OFF, GREEN, ORANGE, ORANGE_BLINKING, RED }

    /** The manoeuvres a lane allows, with the navigation directions each one serves. */
    enum class LaneDirection2(@DrawableRes private val icon: Int?, private val serves: Set<NavigationDirectionType>) {
        LEFT(R.drawable.direction_white_turnleft, LEFT_TURNS),
        RIGHT(R.drawable.direction_white_turnright, RIGHT_TURNS),
        STRAIGHT(R.drawable.direction_white_straight, STRAIGHT_ON),
        U_TURN(R.drawable.direction_white_lh_uturn, setOf(NavigationDirectionType.U_TURN_LEFT, NavigationDirectionType.U_TURN_RIGHT)),
        STRAIGHT_LEFT(R.drawable.direction_white_straight_left, STRAIGHT_ON + LEFT_TURNS),
        STRAIGHT_RIGHT(R.drawable.direction_white_straight_right, STRAIGHT_ON + RIGHT_TURNS),
        STRAIGHT_LEFT_RIGHT(R.drawable.direction_white_straight_left_right, STRAIGHT_ON + LEFT_TURNS + RIGHT_TURNS),
        LEFT_RIGHT(null, LEFT_TURNS + RIGHT_TURNS),
        UNKNOWN(null, emptySet());

        /** The arrow of this lane, or null when there is none to draw. */
        @DrawableRes
        fun iconResource(): Int? = icon

        /** Whether a car taking [direction] can use this lane. */
        fun matches(direction: NavigationDirectionType?): Boolean = direction in serves
    }
}

private val LEFT_TURNS = setOf(NavigationDirectionType.TURN_LEFT, NavigationDirectionType.BEAR_LEFT, NavigationDirectionType.KEEP_LEFT, NavigationDirectionType.EXIT_LEFT)
private val RIGHT_TURNS = setOf(NavigationDirectionType.TURN_RIGHT, NavigationDirectionType.BEAR_RIGHT, NavigationDirectionType.KEEP_RIGHT, NavigationDirectionType.EXIT_RIGHT)
private val STRAIGHT_ON = setOf(NavigationDirectionType.STRAIGHT, NavigationDirectionType.CONTINUE)
