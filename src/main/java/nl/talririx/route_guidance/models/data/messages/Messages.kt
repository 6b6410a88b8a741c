package nl.talririx.route_guidance.models.data.messages

import com.google.gson.annotations.SerializedName
import nl.talririx.route_guidance.models.data.payloads.AlterRoutePayload
import nl.talririx.route_guidance.models.data.payloads.InitPayload
import nl.talririx.route_guidance.models.enums.CommandStates

/**
 * The messages the client sends over the route guidance socket (as JSON, through Gson): each
 * names its command and the guidance session it belongs to.
 */
class InitMessage(
    @SerializedName("guidanceId") val guidanceId: String,
    @SerializedName("payload") val payload: InitPayload,
    @SerializedName("command") val command: CommandStates = CommandStates.INIT
)

class StartMessage(
    @SerializedName("guidanceId") val guidanceId: String,
    @SerializedName("command") val command: CommandStates = CommandStates.START
)

class StopMessage(
    @SerializedName("guidanceId") val guidanceId: String,
    @SerializedName("command") val command: CommandStates = CommandStates.STOP
)

class ReconnectMessage(
    @SerializedName("guidanceId") val guidanceId: String,
    @SerializedName("command") val command: CommandStates = CommandStates.RECONNECT
)

class PingMessage(
    @SerializedName("guidanceId") val guidanceId: String,
    @SerializedName("command") val command: CommandStates = CommandStates.PING
)

class PongMessage(
    @SerializedName("guidanceId") val guidanceId: String,
    @SerializedName("command") val command: CommandStates = CommandStates.PONG
)

class AlterRouteMessage(
    @SerializedName("payload") val payload: AlterRoutePayload,
    @SerializedName("guidanceId") val guidanceId: String,
    @SerializedName("command") val command: CommandStates = CommandStates.ALTERROUTE
)

/** The server's reply to a command: the session id it gave and whether the command succeeded. */
class ResponseMessage(
    @SerializedName("guidanceId") val guidanceId: String?,
    @SerializedName("success") val success: Boolean?
)
