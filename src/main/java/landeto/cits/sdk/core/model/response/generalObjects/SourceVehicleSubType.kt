package landeto.cits.sdk.core.model.response.generalObjects

/**
 * Sub kind of the vehicle that sent an event, read by Gson under its name.
 */
enum class SourceVehicleSubType {
    AMBULANCE,
    FIRE_BRIGADE,
    FIRE_DEPARTMENT,
    POLICE,
    CUSTOMS,
    EMERGENCY,
    ACTION_CAR,
    ROAD_RESCUE,
    TOW,
    ROAD_INSPECTOR,
    GRITTER_SERVICE,
    IMPACT_ATTENUATOR,
    MOWER,
    SERVICE
}
