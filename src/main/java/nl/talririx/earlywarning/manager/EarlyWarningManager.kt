/*
 * Polls for early warnings on the main thread. start stores the client and posts poll, which every
 * 5 seconds sends the user's location and road in a downloader task, with at most one task in
 * flight. A successful answer is reduced to the nearest warning within its own range, or to null,
 * and passed to every listener. poll and the task callbacks share running and task, and stop
 * clears running, drops the pending poll and cancels the task in flight.
 */
package nl.talririx.earlywarning.manager

import android.location.Location
import android.os.Handler
import android.os.Looper
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.network.EarlyWarningNotificationDownloaderTask
import nl.talririx.earlywarning.util.EarlyWarningNotificationUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Asks the early-warning server, every few seconds while started, for emergency vehicles, railway
 * crossings and other warnings near the user, and tells the listeners about the nearest one.
 */
object EarlyWarningManager {
    /**
     * Delay between two polls; a poll that finds a request still running skips sending and waits
     * another 5000 ms.
     */
    private const val INTERVAL_MILLIS = 5_000L
    private const val USER_AGENT_PREFIX = "EarlyWarning"

    /**
     * Main-looper handler, so poll runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so notifyListeners iterates a snapshot and a listener may add or remove
     * listeners during its callback.
     */
    private val listeners = CopyOnWriteArrayList<EarlyWarningNotificationListener>()
    private var debugMode = false
    private var running = false
    /**
     * Non-null while a request is in flight; poll sends a new one only when it is null.
     */
    private var task: EarlyWarningNotificationDownloaderTask? = null

    /** The app side of the requests, set by start. */
    var client: EarlyWarningClient? = null
        private set

    /**
     * The property's getter already takes the JVM name getClient, so this function needs another
     * JVM name to avoid a clash.
     */
    @JvmName("clientOrNull")
    fun getClient(): EarlyWarningClient? = client

    /**
     * Read when a request is built, so a change affects only the next request.
     */
    fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }

    fun addEarlyWarningNotificationListener(listener: EarlyWarningNotificationListener) {
        // A listener already present is not added again, so it is told once per answer.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeEarlyWarningNotificationListener(listener: EarlyWarningNotificationListener) {
        listeners.remove(listener)
    }

    /**
     * start while running only replaces the client, which the next request uses; it does not post
     * a second poll.
     */
    fun start(client: EarlyWarningClient) {
        this.client = client
        if (running) return
        running = true
        handler.post(poll)
    }

    /**
     * After stop, start posts poll again. While running stays false, an answer from the cancelled
     * task is not passed on.
     */
    fun stop() {
        running = false
        handler.removeCallbacks(poll)
        task?.cancel(true)
        task = null
    }

    private val poll: Runnable = object : Runnable {
        override fun run() {
            // Returns without reposting, which ends the cycle once stop has cleared running.
            if (!running) return
            val client = client ?: return
            // A NullPointerException while reading the location counts as no location: this tick
            // sends nothing, but the next poll is still scheduled.
            val location = try {
                client.currentUserLocation
            } catch (e: NullPointerException) {
                null
            }
            // Example: a request started at 0 s that takes 12 s is still in flight at the 5 s and
            // 10 s polls, so those skip, and the next request goes out at 15 s.
            if (location != null && task == null) request(client, location)
            handler.postDelayed(this, INTERVAL_MILLIS)
        }
    }

    /**
     * Builds and runs one downloader task. For example, clientName App, clientVersion 2.0 and
     * clientBuildNumber 7 give the user agent EarlyWarning App/2.0 (7).
     */
    private fun request(client: EarlyWarningClient, location: Location) {
        // Both callbacks clear task so the next poll may send again; an error sends nothing to
        // listeners.
        task = object : EarlyWarningNotificationDownloaderTask() {
            override fun onError(responseCode: Int, errorMessage: String?) {
                task = null
            }

            override fun onSuccess(vehicleLocationResult: JSONObject) {
                task = null
                // location is the one sent with this request, not the user's position when the
                // answer arrives.
                if (running) notifyListeners(location, nearest(vehicleLocationResult))
            }
        }.setDebugMode(debugMode)
            .setSessionId(client.sessionId)
            .setUserAgent("$USER_AGENT_PREFIX ${client.clientName}/${client.clientVersion} (${client.clientBuildNumber})")
            .setPostData(location, client.currentRoad)
            .also { it.execute() }
    }

    /** The nearest warning of the answer, which holds one warning or a list of them. */
    private fun nearest(result: JSONObject): EarlyWarningNotification? {
        // warnings is preferred over notifications, and an answer with neither is parsed as one
        // warning itself. Entries the parser returns null for are dropped.
        val list: JSONArray? = result.optJSONArray("warnings") ?: result.optJSONArray("notifications")
        val notifications = if (list != null) {
            (0 until list.length()).mapNotNull { EarlyWarningNotificationUtils.parseJSONObject(list.optJSONObject(it)) }
        } else {
            listOfNotNull(EarlyWarningNotificationUtils.parseJSONObject(result))
        }
        // A warning is kept when it is within its maxDistance, or when maxDistance is 0 or less,
        // which lifts the limit. For example, distance 800 with maxDistance 500 is dropped, but
        // with maxDistance 0 it is kept. The nearest kept warning wins, the first one on equal
        // distances, and if none is left the result is null.
        return notifications.filter { it.distance <= it.maxDistance || it.maxDistance <= 0.0 }.minByOrNull { it.distance }
    }

    private fun notifyListeners(location: Location, notification: EarlyWarningNotification?) {
        // Also called with null, so listeners learn that no warning applies.
        listeners.forEach { it.onEarlyWarningNotificationUpdate(location, notification) }
    }
}
