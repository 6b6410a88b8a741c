/*
 * Reads the gas stations from a bundled JSON asset on a background coroutine started at
 * construction, and answers proximity queries against them. The load job fills a shared
 * synchronized list. getStationsNear first waits on that job, so queries made during startup see
 * the loaded stations. The companion exposes a singleton holder that builds instances from a
 * Context.
 */
package app.data.managers

import android.content.Context
import app.singleton.SingletonHolder
import com.google.gson.Gson
import app.coroutines.CoroutineLauncher
import geohash.anyWithin
import geohash.expandNeighbours
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.GasStation
import kotlinx.coroutines.Dispatchers
import java.io.IOException
import java.util.Collections

class GasStationManager(val context: Context) {

    /**
     * Written by the load coroutine on a background dispatcher and read by queries on other
     * threads, hence synchronized.
     */
    private val stations: MutableList<GasStation> = Collections.synchronizedList<GasStation>(ArrayList())

    private val loadJob = CoroutineLauncher.launch(Dispatchers.Default) {
        val gson = Gson()
        val tankStationsListType = GasStationListType().type
        val json = try {
            val stream = context.assets.open("tankstations.json")
            stream.bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            AppLogger.reportException("[GasStationManager] Exception while parsing json of the gasStations: $e", e)
            null
        }

        // The type token supplies the full generic List<GasStation> type, which a plain class
        // literal would lose.
        val parsedList = gson.fromJson<List<GasStation>>(json, tankStationsListType)
        stations.addAll(parsedList.toList())
    }

    companion object {
        val FACTORY =
            GasStationManagerHolder(GasStationManagerConstructor)

        open class GasStationManagerHolder(creator: (Context) -> GasStationManager) : SingletonHolder<GasStationManager>(creator)
    }

    suspend fun getStationsNear(geoHash: GeoHash): List<GasStation> {
        // Suspends until the asset load finishes, so the filter below runs on the complete list.
        loadJob?.join()

        // A station is kept when anyWithin reports its geohash inside this set, which
        // expandNeighbours builds one step out from the query hash.
        val requiredPrecisions = geoHash.expandNeighbours(1)

        return stations
            .filter { listOf(it.geoHash).anyWithin(requiredPrecisions.toSet()) }
            .toList()
    }
}
