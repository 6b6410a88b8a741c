package landeto.cits.sdk.core.model.enums.obu

/**
 * Module of an OBU proxy envelope: [type] is the "type" value the proxy puts around each message
 * (see OBUProxyWrapperUtil). The SDK's log texts give FLEET_META 300, FLEET_DISPATCH_MESSAGE 304,
 * SPEED_TRAP_EVENT 306, JOB 308, COMPANY 400 and NAVIGATION 401; the other values are numbered
 * here in the same ranges. NONE is never wrapped.
 */
enum class OBUProxyModule(val type: Int) {
    NONE(-1),
    CLIENT_UPDATE(0),
    CONNECTION_STATUS_UPDATE(1),
    ECHO(2),
    CITS(100),
    GPS(200),
    FLEET_META(300),
    UPDATE_LANGUAGE(301),
    TRUCK_PARKING(302),
    DRIVER_SERVICE_TIMES(303),
    FLEET_DISPATCH_MESSAGE(304),
    SPEED_TRAP_EVENT(306),
    JOB(308),
    COMPANY(400),
    NAVIGATION(401)
}
