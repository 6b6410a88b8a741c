/*
 * Report screen categories, with NONE for when no category applies.
 */
package nl.talririx.models.enums

/**
 * Report screen types
 *
 */
enum class ReportScreen {
    SPEED_TRAPS,
    TRAFFIC_JAMS,
    ROAD_WORKS,
    INCIDENTS,
    NONE,
}
