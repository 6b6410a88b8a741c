/*
 * Mutable result of a road lookup; every field has a default, so an empty instance can be filled
 * in later.
 */
package nl.talririx.fmcore.models.data.location

data class RoadInfoResult(var road: String? = null, var maxSpeed: Int = 0, var usersAhead: Int = 0, var noLimit: Boolean = false, var locationName: String? = null, var failed: Boolean = false, var highway: Boolean = false, var id: String? = null) {
    /**
     * Uses road first, then locationName, and falls back to an empty string, so the result is
     * never null.
     */
    val locationToName: String get() = road ?: (locationName ?: "")
}
