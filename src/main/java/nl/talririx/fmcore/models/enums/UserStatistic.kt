/*
 * Maps each user statistic to the string key the backend uses for it.
 */
package nl.talririx.fmcore.models.enums

enum class UserStatistic(val backendType: String) {
    TOP_SPRINT(backendType = "top_100_sprint_ms"),
    TOP_SPEED(backendType = "top_speed")
}
