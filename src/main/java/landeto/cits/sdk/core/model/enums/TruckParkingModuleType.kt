/*
 * Maps truck parking message codes 1 and 2 to types; fromInt returns null for any other code.
 */
package landeto.cits.sdk.core.model.enums

enum class TruckParkingModuleType(val type: Int) {
    TRUCK_PARKING_LIST(1),
    TRUCK_PARKING(2);

    companion object {
        fun fromInt(value: Int) = TruckParkingModuleType.values().firstOrNull { status -> status.type == value }
    }
}
