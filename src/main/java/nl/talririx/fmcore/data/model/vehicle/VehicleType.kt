/*
 * Names the supported vehicle categories, maps each to a coarser type label, and parses them
 * leniently from strings.
 */
package nl.talririx.fmcore.data.model.vehicle

enum class VehicleType {
    CAR,
    CAR_WITH_TRAILER,
    CAR_WITH_TRAILER_ABOVE_3500,
    TRUCK,
    PUBLIC_TRANSPORT,
    MOTORCYCLE,
    ROAD_INSPECTOR,
    AMBULANCE,
    ELECTRIC_CAR;

    /**
     * The when has no else branch, so a new constant fails to compile until it is mapped; all car
     * variants collapse to "Car".
     */
    fun toCitsVehicleType() : String {
        return when (this) {
            CAR,
            CAR_WITH_TRAILER,
            CAR_WITH_TRAILER_ABOVE_3500,
            ELECTRIC_CAR -> "Car"
            TRUCK -> "Truck"
            PUBLIC_TRANSPORT -> "Public Transport"
            MOTORCYCLE -> "Moto"
            ROAD_INSPECTOR,
            AMBULANCE -> "Special"
        }
    }
    companion object {
        /**
         * Matches constant names exactly and case-sensitively first; failing that, "MOTO" maps to
         * MOTORCYCLE, and any other input, such as "truck", falls back to CAR.
         */
        fun valueOfString(stringVehicleType : String) : VehicleType {
            val vehicleType = values().find {
                it.name == stringVehicleType
            }
            return vehicleType ?: when (stringVehicleType) {
                "MOTO" -> MOTORCYCLE
                else -> CAR
            }
        }
    }
}
