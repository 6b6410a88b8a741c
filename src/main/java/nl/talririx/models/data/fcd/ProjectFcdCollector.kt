package nl.talririx.models.data.fcd

import android.content.Context
import android.location.Location
import app.devenv.AppUrlProvider
import app.network.CarSessionHolder
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * Collects floating car data for one project ([ProjectFcdItem]): the locations that fall inside
 * the project's geohashes are kept and sent to the project's FCD address every [ProjectFcdItem.interval]
 * seconds, with the project's constant id and trip count when the project asks for them.
 */
class ProjectFcdCollector(private val context: Context, private val item: ProjectFcdItem) {
    private val pending = ArrayList<JSONObject>()
    private var timer: Timer? = null

    init {
        val periodMillis = item.interval.coerceAtLeast(1) * 1000L
        timer = Timer("ProjectFcd-${item.projectName}", true).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() = send()
            }, periodMillis, periodMillis)
        }
    }

    /** Keeps [location] when it lies in one of the project's geohashes. */
    fun collectLocation(location: Location) {
        if (!isInProject(location)) return
        val point = JSONObject()
            .put("lat", location.latitude)
            .put("lon", location.longitude)
            .put("speed", location.speed.toDouble())
            .put("bearing", location.bearing.toDouble())
            .put("time", location.time)
        synchronized(pending) { pending.add(point) }
    }

    /** Stops sending; locations still kept are dropped with the collector. */
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /** True when [geoHash] lies in one of the project's geohashes: the project collects there. */
    fun checkActive(geoHash: GeoHash): Boolean {
        val hash = geoHash.toBase32()
        return item.geoHashes.any { it.isNotEmpty() && hash.startsWith(it) }
    }

    private fun isInProject(location: Location): Boolean = item.geoHashes.any { hash ->
        hash.isNotEmpty() &&
            GeoHash.withCharacterPrecision(location.latitude, location.longitude, hash.length).toBase32() == hash
    }

    private fun send() {
        val points = synchronized(pending) {
            if (pending.isEmpty()) return
            ArrayList(pending).also { pending.clear() }
        }
        val body = JSONObject()
            .put("project", item.projectName)
            .put("locations", JSONArray(points))
        if (item.hasConstantId()) body.put("id", item.getConstantId(context))
        if (item.shouldCount) body.put("tripCount", item.getTripCount(context))
        try {
            CarSessionHolder(context).post(AppUrlProvider.getFcdUrl(context, item.projectName), body.toString(), null, "application/json")
        } catch (e: IOException) {
            AppLogger.logError("[ProjectFcdCollector] Sending ${item.projectName} failed: $e")
        }
    }
}
