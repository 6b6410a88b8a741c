/*
 * Describes a vehicle by make, model and plate, plus a cost per kilometre.
 */
package nl.talririx.fmcore.models.data.trip

data class VehicleMetaData(
    val make: String,
    val model: String,
    val licensePlate: String,
    val costPerKm: Double
)
