/*
 * Maps each manoeuvre to an arrow drawable and a string resource, and sorts manoeuvres into
 * straight, left, right and U-turn groups through the predicate methods. The groups overlap:
 * STRAIGHT_LEFT and STRAIGHT_RIGHT count both as straight and as a turn, and STRAIGHT_LEFT_RIGHT
 * counts as straight, left and right. As a result, one value can satisfy more than one predicate,
 * and the order in which a caller tests them decides the branch taken.
 */
package nl.talririx.fmcore.models.enums

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The manoeuvre of a navigation instruction or a lane: its arrow ([image]) and its spoken and
 * shown text ([text]).
 */
enum class NavigationDirectionType(@DrawableRes private val image: Int, @StringRes private val text: Int) {
    /**
     * NONE, CONTINUE and STRAIGHT share the straight arrow and differ only in their text. FINISH
     * uses the flag icon instead of a direction_white arrow.
     */
    NONE(R.drawable.direction_white_straight, R.string.direction_none),
    START(R.drawable.direction_white_start, R.string.direction_start),
    FINISH(R.drawable.ic_finish_flag, R.string.direction_finish),
    CONTINUE(R.drawable.direction_white_straight, R.string.direction_continue),
    STRAIGHT(R.drawable.direction_white_straight, R.string.direction_straight),
    BEAR_LEFT(R.drawable.direction_white_bearleft, R.string.direction_bear_left),
    BEAR_RIGHT(R.drawable.direction_white_bearright, R.string.direction_bear_right),
    KEEP_LEFT(R.drawable.direction_white_keepleft, R.string.direction_keep_left),
    KEEP_RIGHT(R.drawable.direction_white_keepright, R.string.direction_keep_right),
    TURN_LEFT(R.drawable.direction_white_turnleft, R.string.direction_turn_left),
    TURN_RIGHT(R.drawable.direction_white_turnright, R.string.direction_turn_right),
    EXIT_LEFT(R.drawable.direction_white_exitleft, R.string.direction_exit_left),
    EXIT_RIGHT(R.drawable.direction_white_exitright, R.string.direction_exit_right),
    U_TURN_LEFT(R.drawable.direction_white_lh_uturn, R.string.direction_u_turn_left),
    U_TURN_RIGHT(R.drawable.direction_white_rh_uturn, R.string.direction_u_turn_right),
    JOIN_LEFT(R.drawable.direction_white_joinleft, R.string.direction_join_left),
    JOIN_RIGHT(R.drawable.direction_white_joinright, R.string.direction_join_right),
    ROUNDABOUT_CLOCKWISE(R.drawable.direction_white_roundabout_cw, R.string.direction_roundabout_clockwise),
    ROUNDABOUT_ANTICLOCKWISE(R.drawable.direction_white_roundabout_ccw, R.string.direction_roundabout_anticlockwise),
    STRAIGHT_LEFT(R.drawable.direction_white_straight_left, R.string.direction_straight_left),
    STRAIGHT_RIGHT(R.drawable.direction_white_straight_right, R.string.direction_straight_right),
    STRAIGHT_LEFT_RIGHT(R.drawable.direction_white_straight_left_right, R.string.direction_straight_left_right),
    WAYPOINT_REACHED(R.drawable.direction_white_waypoint, R.string.direction_waypoint_reached),
    TAKE_FERRY(R.drawable.direction_white_ferry, R.string.direction_take_ferry),
    PARK_AND_PROCEED_BY_FOOT(R.drawable.direction_white_walk, R.string.direction_park_and_proceed_by_foot);

    /**
     * The arrow of this manoeuvre. [angle] is the exit angle of a roundabout (0 to 360 degrees);
     * the arrows here do not vary with it.
     */
    @Suppress("UNUSED_PARAMETER")
    @DrawableRes
    fun getDirectionImage(angle: Float): Int = image

    /**
     * Resolves the string through the given context each time it is called, so the text follows
     * that context's locale and is never cached here.
     */
    fun getTranslatedText(context: Context): String = context.getString(text)

    /**
     * CONTINUE counts as straight but NONE does not. NONE, START, FINISH, the join, roundabout,
     * waypoint, ferry and walk types fall in none of the four groups.
     */
    fun isStraight(): Boolean = this == STRAIGHT || this == CONTINUE || this == STRAIGHT_LEFT ||
        this == STRAIGHT_RIGHT || this == STRAIGHT_LEFT_RIGHT

    /**
     * JOIN_LEFT and U_TURN_LEFT are not left turns here; only isUTurn reports U-turns.
     */
    fun isLeftTurn(): Boolean = this == TURN_LEFT || this == BEAR_LEFT || this == KEEP_LEFT ||
        this == EXIT_LEFT || this == STRAIGHT_LEFT || this == STRAIGHT_LEFT_RIGHT

    fun isRightTurn(): Boolean = this == TURN_RIGHT || this == BEAR_RIGHT || this == KEEP_RIGHT ||
        this == EXIT_RIGHT || this == STRAIGHT_RIGHT || this == STRAIGHT_LEFT_RIGHT

    /**
     * Either side counts: U_TURN_RIGHT gives true here but false from isRightTurn.
     */
    fun isUTurn(): Boolean = this == U_TURN_LEFT || this == U_TURN_RIGHT
}
