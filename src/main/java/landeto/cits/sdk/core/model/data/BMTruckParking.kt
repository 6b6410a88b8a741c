/*
 * Holds a truck parking record: its capacity, optional occupation and operational values, an id, a
 * location with address, coordinates and a GeoJSON string, and names as LocalizedText lists.
 */
package landeto.cits.sdk.core.model.data

data class BMTruckParking(
    // Parking Capacity
    val capacity: Int,
    val occupation: Int? = null,
    val operational: Int? = null,

    val id: String,
    val location: TruckParkingLocation,
    val name: List<LocalizedText>,
    val service: List<String>,
    val usage: List<String>,
    val facilities: List<String>
) {
    data class TruckParkingLocation(
        val address: TruckParkingAddress,
        val coordinates: LatLng,
        val geoJSON: String
    )

    data class TruckParkingAddress(
        val city: List<LocalizedText>,
        val country: String,
        val houseNumber: String,
        val postalCode: String,
        val street: String
    )
}
