package nl.talririx.route_guidance.models.enums

/**
 * The keys that tell a command reply ("command") from an event notification ("type").
 */
enum class MessageTypes(val type: String) {
    COMMAND("command"),
    TYPE("type")
}
