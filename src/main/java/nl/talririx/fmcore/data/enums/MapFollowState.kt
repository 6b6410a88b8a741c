/*
 * Two map follow modes, distinguished only by name.
 */
package nl.talririx.fmcore.data.enums

enum class MapFollowState {
    FOLLOW_BEARING, FOLLOW_NORTH
}
