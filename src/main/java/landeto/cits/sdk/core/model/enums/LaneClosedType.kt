/*
 * Names which lane is closed; toString yields a lowercase token such as "left_close", while name
 * still returns the constant name.
 */
package landeto.cits.sdk.core.model.enums

enum class LaneClosedType() {
    UNKNOWN,
    LEFT_LANE,
    ANY_MIDDLE_LANE,
    RIGHT_LANE;

    override fun toString(): String =
        when (this) {
            UNKNOWN -> "unknown"
            LEFT_LANE -> "left_close"
            ANY_MIDDLE_LANE -> "middle_close"
            RIGHT_LANE ->  "right_close"
        }
}
