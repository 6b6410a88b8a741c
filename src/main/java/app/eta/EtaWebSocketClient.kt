/*
 * Streams live trip progress for a shared ETA over a Socket.IO websocket. connect opens the socket
 * on the /ws path and, once it connects, hands control to EtaStatusListener with this client, the
 * ETA id and the socket. LocationUpdateTask is a TimerTask that reads the current route and cached
 * location and emits an "eta" event on that socket. updateStatus sends the final status,
 * disconnects and cancels the timer. A cancelled java.util.Timer rejects new tasks, so a fresh
 * Timer must be assigned before scheduling again.
 */
package app.eta

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.singleton.SingletonHolder
import app.location.cache.LocationCache
import routeservice.RouteServiceImpl
import text.Analytics
import io.socket.client.IO
import io.socket.client.Socket
import nl.talririx.R
import nl.talririx.models.enums.EtaStatusEnum
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

@StabilityInferred(parameters = 0)
class EtaWebSocketClient(private val context: Context) {

    companion object {
        @JvmStatic
        val instanceHolder = InstanceHolder(EtaSocketFactory.factory)

        /** The shared client, made by [instanceHolder] on first use. */
        fun getInstance(context: Context): EtaWebSocketClient = instanceHolder.getInstance(context)
    }

    private var socket: Socket? = null
    @JvmField
    var timer: Timer = Timer()
    /**
     * The pattern writes a literal Z rather than a zone offset, so it only yields correct UTC text
     * with the time zone that init sets.
     */
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    init {
        timestampFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    class InstanceHolder(factory: (Context) -> EtaWebSocketClient) :
            SingletonHolder<EtaWebSocketClient>(factory)

    @Throws(URISyntaxException::class)
    fun connect(etaId: String) {
        val options = IO.Options()
        options.path = "/ws"
        options.transports = arrayOf("websocket")
        socket = IO.socket(context.getString(R.string.url_eta_ws), options)
        /**
         * The connect listener is registered before connect is called so that the connect event
         * cannot be missed.
         */
        socket?.on(Socket.EVENT_CONNECT, EtaStatusListener(this, etaId, socket!!))
        socket?.connect()
    }

    /** The socket of the shared trip, while one was made. */
    val statusStream: Socket? get() = socket

    fun updateStatus(etaId: String, status: EtaStatusEnum) {
        socket?.emit("eta-status", etaId, status.description)
        socket?.disconnect()
        // cancel stops the timer thread, and purge drops the cancelled tasks from its queue.
        timer.cancel()
        timer.purge()
        Analytics.logEvent(context, "eta_sharing_changed_sharing_state", hashMapOf("Sharing state" to status.description))
    }

    // Sends the current position, speed and route for the shared ETA.
    inner class LocationUpdateTask(private val etaId: String, private val socket: Socket) : TimerTask() {
        override fun run() {
            // A missing route or location skips this tick without emitting anything.
            val route = RouteServiceImpl.getInstance(context).getCurrentRoute() ?: return
            val location = LocationCache.lastLocation ?: return
            val rawSpeed = LocationCache.getSpeedKmh()
            // A missing speed is sent as 0, and Math.round gives the nearest Int, so 47.6 km/h is
            // sent as 48.
            val speed = if( rawSpeed == null ) 0f else rawSpeed.toFloat()
            socket.emit("eta", etaId, timestampFormat.format(Date()), location.latitude, location.longitude, route.route.id, Math.round(speed))
        }
    }

}
