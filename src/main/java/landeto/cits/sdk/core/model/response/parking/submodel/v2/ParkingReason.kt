/*
 * Maps a parking reason label to an enum value: only the exact texts "Best option" and
 * "Alternative option" match, and anything else gives UNKNOWN.
 */
package landeto.cits.sdk.core.model.response.parking.submodel.v2

enum class ParkingReason {
    BEST_OPTION,
    ALTERNATIVE_OPTION,
    UNKNOWN;

    companion object {
        fun fromValue(value: String): ParkingReason {
            return when (value) {
                "Best option" -> BEST_OPTION
                "Alternative option" -> ALTERNATIVE_OPTION
                else -> UNKNOWN
            }
        }
    }
}
