/*
 * Holds a vehicle's attributes for requests; the first four fields are required, and all others
 * default to null when omitted.
 */
package landeto.cits.sdk.core.model.request

data class VehicleMetaData(
    var hazardIdentificationNumber: String,
    var unNumber: String,
    var axlesCount: Short,
    var euroClass: Short,
    var sirenActivated: Boolean? = null,
    var lightBarActivated: Boolean? = null,
    var shareTripInformation: Boolean? = null,
    val fleetTalveRa: Boolean? = null,
    var serviceVehicleIsActive: Boolean? = null,
    var lineNumber: Short? = null,
    var busNumber: Short? = null,
    var agencyID: String? = null,
    var convoyID: String? = null,
    var tollEnabled: Boolean? = null
)
