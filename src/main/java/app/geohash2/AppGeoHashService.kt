/*
 * Turns each location fix into geohashes at every precision recorded as seen, and sends a
 * precision's hash on its flow only when it differs from the last one sent. onStart also wires the
 * shared RelevantGeoHashManager to the precision-5 hash flow and to location fixes through that
 * manager's own tracker. For that reason onStop clears both the service's and the tracker's
 * subscriptions, then empties the relevant-hash list.
 */
package app.geohash2

import android.content.Context
import android.location.Location
import app.coroutines.CoroutineLauncher
import app.location4.getSpeedLocation
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.geohash.GeoHash
import java.util.Collections
import java.util.HashMap

class AppGeoHashService(context: Context) : BackgroundService() {

    companion object {

        /**
         * Builds the service once through SingletonHolder, which passes the application context to
         * the constructor.
         */
        final val FACTORY = ServiceSingleton(::AppGeoHashService)
    }

    /**
     * Maps each precision to the last geohash sent at it; it is written from coroutines on the
     * default dispatcher, so it is a synchronized map.
     */
    private val geoHashMap = Collections.synchronizedMap(HashMap<Int, GeoHash>())

    private val manager = RelevantGeoHashManager.instance ?: RelevantGeoHashManager().also {
        RelevantGeoHashManager.instance = it
    }
    private val serviceName = "GeoHashService"

    override fun getName(): String {
        return serviceName
    }

    override fun onStart() {
        // Clearing makes the first fix after a restart send a hash for every seen precision.
        geoHashMap.clear()
        addSubscription(getSpeedLocation().subscribe(this::onLocationChanged))

        manager.apply {
            geoHashTracker.addSubscription(GeoHashCache.getGeoHash(5).subscribe(this::updateRelevantGeoHashes))
            geoHashTracker.addSubscription(getSpeedLocation().subscribe(this::onLocationChangedWatchdog))
        }
    }

    override fun onStop() {
        unsubscribeToAll()
        manager.geoHashTracker.unsubscribeAll()
        RelevantGeoHashManager.mutableRelevantGeoHashes.value = emptyList<GeoHash>()
    }

    fun onLocationChanged(location: Location) {
        CoroutineLauncher.launch(Dispatchers.Default) {
            val seen = GeoHashCache.getSeenHashes().value
            // Snapshots the seen precisions while holding their lock, so the loop below works on a
            // stable copy.
            val copy = synchronized(seen) { seen.toTypedArray() }
            for (geoHashId in copy) {
                val geoHash: GeoHash = GeoHash.withCharacterPrecision(
                    location.latitude,
                    location.longitude,
                    geoHashId
                )
                // Equal hashes are skipped. For example, with precisions 5 and 6, a short move may
                // change only the 6-character cell, so only that flow gets a send.
                if (geoHashMap[geoHashId] != geoHash) {
                    val geoHashFlow = GeoHashCache.getGeoHash(geoHashId)
                    geoHashFlow.send(geoHash)
                    geoHashMap[geoHashId] = geoHash
                }
            }
        }
    }

    class ServiceSingleton(creator: (Context) -> AppGeoHashService) :
        SingletonHolder<AppGeoHashService>(creator)
}

/** Each fix is checked against the manager's lastBearing on a background coroutine (LocationBearingCoroutine). */
@Suppress("UNCHECKED_CAST")
private fun RelevantGeoHashManager.onLocationChangedWatchdog(location: Location) {
    CoroutineLauncher.launch(Dispatchers.Default, LocationBearingCoroutine(location, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
