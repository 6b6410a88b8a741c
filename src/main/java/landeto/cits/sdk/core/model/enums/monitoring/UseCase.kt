package landeto.cits.sdk.core.model.enums.monitoring

/**
 * Use cases of the monitoring and evaluation messages (TT_ME), sent as "Usecase_id" and
 * "Subcategorie_usecase_id". The ids are numbered in this order; no subcategory is sent.
 */
enum class UseCase(val usecaseId: Int, val subcategory: Int? = null) {
    INCIDENT_ACCIDENT(1),
    INCIDENT_ANIMAL(2),
    INCIDENT_BUMPY_ROAD(3),
    INCIDENT_EVENT(4),
    INCIDENT_OBSTACLE(5),
    INCIDENT_OTHER(6),
    INCIDENT_ROADWORKS(7),
    INCIDENT_ROAD_CLOSURE(8),
    INCIDENT_SLIPPERY_ROAD(9),
    INCIDENT_STATIONARY_VEHICLE(10),
    BRIDGE_OPEN(11),
    TRAFFIC_JAM(12),
    MAX_SPEED_STATIC(13),
    WEATHER_SITUATION_LOW_TEMPERATURE(14),
    PARKING_AVAILABILITY(15),
    PARKING_DETAILS(16),
    EMERGENCY_VEHICLE_AMBULANCE(17),
    EMERGENCY_VEHICLE_FIRE(18),
    EMERGENCY_VEHICLE_POLICE(19),
    EMERGENCY_VEHICLE_ROAD_ASSIST(20),
    IMPACT_ATTENUATOR(21)
}
