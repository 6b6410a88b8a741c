package landeto.cits.sdk.core.model.response.generalObjects

/**
 * Kind of vehicle that sent an event, read by Gson under its name.
 */
enum class SourceVehicleType {
    EMERGENCY,
    SERVICE
}
