package nl.talririx.fmcore.models.enums

/**
 * Which lane a lane-closed report closes; the app's own copy of the C-ITS lane type.
 */
enum class LaneClosedType {
    LEFT_LANE,
    ANY_MIDDLE_LANE,
    RIGHT_LANE,
}
