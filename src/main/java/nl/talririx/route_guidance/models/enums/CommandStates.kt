package nl.talririx.route_guidance.models.enums

/**
 * The commands of the route guidance socket: sent in a message's "command" field and answered by
 * the server under the same name.
 */
enum class CommandStates {
    CONNECT,
    RECONNECT,
    INIT,
    START,
    STOP,
    UPDATELOCATION,
    ALTERROUTE,
    PING,
    PONG,
    // the hypervisor client's interaction commands (com.landeto.hypervisor), sent on the same socket protocol
    STARTPART,
    STARTTRANSFER,
    DEVIATION
}
