/*
 * Turns a stream of device locations into add and remove events for nearby traffic signs.
 * Configuration and registration arrive separately through updateConfiguration and
 * updateRegistration, and once both are present checkIfInitialized builds the API and repository.
 * Each location update maps the position to a six-character geohash. Entering a new cell reloads
 * signsWithinGeoHashRange on an IO coroutine, and a background coroutine then checks that list and
 * currentlyActiveJalleZa against the location. Signs that pass every check are stored with their
 * activation time, signs whose trace no longer matches after the five-second minimum are removed,
 * and the listener hears each change on the main dispatcher.
 */
package landeto.cits.sdk.core.manager.traffic_sign

import android.content.Context
import android.location.Location
import android.os.SystemClock
import landeto.cits.sdk.core.extensions.runOnAsyncThread
import landeto.cits.sdk.core.extensions.runOnIOThread
import landeto.cits.sdk.core.interfaces.CITSLogger
import ch.hsr.geohash.GeoHash
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import landeto.cits.sdk.core.manager.traffic_sign.utils.isDistanceValid
import landeto.cits.sdk.core.manager.traffic_sign.utils.isHeadingValid
import landeto.cits.sdk.core.manager.traffic_sign.utils.isTraceValid
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.CITSUrlEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

internal class CITSTrafficSignManager(
    private val context: Context,
    internal val trafficSignListener: CITSTrafficSignListener
) {
    companion object {
        /**
         * Milliseconds a sign stays active regardless of trace checks; it is compared against
         * SystemClock.elapsedRealtime differences, so wall-clock changes do not affect it.
         */
        private const val MINIMUM_TIME_TO_SHOW = 5_000L
    }

    /**
     * Both must be set before checkIfInitialized builds anything; until then the repository stays
     * null and area loads yield an empty list.
     */
    private var currentRegistration: CITSRegistration? = null
    private var currentConfiguration: CITSConfiguration? = null
    private var trafficSignRepository: CITSTrafficSignRepository? = null

    private var trafficSignApi: CITSTrafficSignApi? = null

    /**
     * Volatile because onLocationUpdate writes it on the caller's thread while the IO coroutine in
     * updateJalleZaWithinGeoHashRange reads it to drop results for a cell that is no longer
     * current.
     */
    @Volatile
    private var currentGeoHash: GeoHash? = null

    /**
     * Signs for the current geohash cell, replaced as a whole on each cell change. Iteration must
     * hold the list's own lock, as getNewlyActiveJalleZa does, because the synchronized wrapper
     * only guards single calls.
     */
    internal val signsWithinGeoHashRange = Collections.synchronizedList(
        mutableListOf<TrafficSign>()
    )
    /**
     * Active signs mapped to the elapsedRealtime millis of their first alert; membership here is
     * what blocks re-adding a sign and what drives its removal.
     */
    internal val currentlyActiveJalleZa =
        Collections.synchronizedMap(HashMap<TrafficSign, Long>())

    /**
     * Returns silently until registration and configuration both exist and the base URL is a
     * CITSUrlEnum. Any previous repository is stopped before a new API and repository replace it,
     * so repeated calls rebuild rather than duplicate.
     */
    private fun checkIfInitialized() {
        val registration = this.currentRegistration ?: return
        val configuration = this.currentConfiguration ?: return

        val baseURL = configuration.baseURL as? CITSUrlEnum ?: return

        this.trafficSignRepository?.let { trafficSignRepository ->
            trafficSignRepository.stop()
        }

        val trafficSignApi = CITSTrafficSignApi.create(
            context,
            registration,
            if (baseURL.citsBaseURL.isProductionUrl()) {
                CITSTrafficSignURL.PRODUCTION
            } else {
                CITSTrafficSignURL.ACCEPTANCE
            }
        )
        this.trafficSignRepository = CITSTrafficSignRepository(trafficSignApi)
        this.trafficSignApi = trafficSignApi
    }


    private suspend fun getNewlyActiveJalleZa(
        location: Location
    ): List<TrafficSign> {
        val newlyActiveJalleZa = mutableListOf<TrafficSign>()

        withContext(Dispatchers.Default) {
            // Filtering under the list lock keeps a concurrent clear-and-refill from being seen
            // halfway through.
            synchronized(signsWithinGeoHashRange) {
                newlyActiveJalleZa.addAll(
                    signsWithinGeoHashRange.filter { trafficSign ->
                        isTrafficSignNewlyActive(
                            location,
                            trafficSign
                        )
                    }
                )
            }
        }

        return newlyActiveJalleZa
    }

    private suspend fun getJalleZaThatAreNoLongerActive(
        location: Location
    ): List<TrafficSign> {
        val noLongerActiveJalleZa = mutableListOf<TrafficSign>()

        withContext(Dispatchers.Default) {
            // Only a snapshot of keys is taken here; the actual removal happens later in
            // setTrafficSignActive, outside this lock.
            synchronized(currentlyActiveJalleZa) {
                noLongerActiveJalleZa.addAll(
                    currentlyActiveJalleZa.filter { (trafficSign, firstAlertTimestamp) ->
                        !isTrafficSignStillActive(location, trafficSign, firstAlertTimestamp)
                    }.keys
                )
            }
        }
        return noLongerActiveJalleZa
    }

    private fun isSignAlreadyActive(trafficSign: TrafficSign): Boolean {
        synchronized(currentlyActiveJalleZa) {
            return currentlyActiveJalleZa.containsKey(trafficSign)
        }
    }

    @Synchronized
    private fun isSignValidForVehicleType(trafficSign: TrafficSign): Boolean {
        val vehicleType = this.currentRegistration?.vehicleInfo?.vehicleType

        // Non-truck signs always pass; truck signs pass only when no vehicle type is known or it
        // is exactly "Truck", so a "Car" registration filters them out.
        return !trafficSign.isTruckSign() || vehicleType == null || vehicleType == "Truck"
    }

    /**
     * Checks stop at the first failure. Heading uses the bearing truncated to whole degrees, so
     * 179.9 becomes 179.
     */
    internal fun isTrafficSignNewlyActive(
        location: Location,
        trafficSign: TrafficSign
    ): Boolean {
        if (isSignAlreadyActive(trafficSign)) {
            return false
        }

        // Sign has no traces --> we have no way of checking if it is active.
        if (trafficSign.traces.isEmpty()) {
            return false
        }

        // Check if the heading is valid
        if (!isHeadingValid(location.bearing.toInt(), trafficSign.heading)) {
            return false
        }

        // Check if the distance is valid
        if (!isDistanceValid(location, trafficSign.location)) {
            return false
        }

        // Check if the trace is valid
        if (!isTraceValid(location, trafficSign.traces)) {
            return false
        }

        if (!isSignValidForVehicleType(trafficSign)) {
            return false
        }

        return true
    }

    internal fun isTrafficSignStillActive(
        location: Location,
        trafficSign: TrafficSign,
        firstAlertTimestamp: Long
    ): Boolean {

        // Check if the minimum time window (5 seconds) has elapsed since the sign became active.
        // Timestamps and the result are strictly in milliseconds.
        val currentTimeTriggered = SystemClock.elapsedRealtime() - firstAlertTimestamp

        // We stay "active" during the minimum time window.
        if (currentTimeTriggered < MINIMUM_TIME_TO_SHOW) {
            return true
        }

        // Check if the trace is valid
        if (!isTraceValid(location, trafficSign.traces)) {
            return false
        }

        return true
    }


    private suspend fun setTrafficSignActive(
        trafficSign: TrafficSign,
        isActive: Boolean
    ) {
        CITSLogger.logInfo(
            "CITSTrafficSignManager",
            "Traffic Sign state changed: isActive: $isActive, Traffic Sign: $trafficSign "
        )

        if (isActive) {
            // Rechecking under the lock stops two overlapping location updates that both judged
            // the sign new from sending onTrafficSignAdded twice.
            val added = synchronized(currentlyActiveJalleZa) {
                if (currentlyActiveJalleZa.containsKey(trafficSign)) {
                    false
                } else {
                    val currentTime = SystemClock.elapsedRealtime() // Get the current timestamp
                    currentlyActiveJalleZa[trafficSign] = currentTime // Add to the new map
                    true
                }
            }
            if (!added) return

            withContext(Dispatchers.Main) {
                trafficSignListener.onTrafficSignAdded(trafficSign)
            }
        } else {
            // Removal notifies the listener without checking whether the sign was still present.
            synchronized(currentlyActiveJalleZa) {
                currentlyActiveJalleZa.remove(trafficSign)
            }

            withContext(Dispatchers.Main) {
                trafficSignListener.onTrafficSignRemoved(trafficSign)
            }
        }
    }

    private fun updateJalleZaWithinGeoHashRange(geoHash: GeoHash) {
        runOnIOThread {

            // The repository refreshes the cell first, then returns the signs relevant to it.
            trafficSignRepository?.updateJalleZaAroundGeoHash(geoHash)
            val allRelevantSigns =
                trafficSignRepository?.getRelevantJalleZaForGeoHash(geoHash) ?: emptyList()

            // Clear and refill under one lock so getNewlyActiveJalleZa never filters a
            // half-filled list. With no repository the list becomes empty.
            synchronized(signsWithinGeoHashRange) {
                // Drops the result, including the listener call, if the device has already moved
                // to another cell while this load ran.
                if (geoHash != currentGeoHash) return@runOnIOThread
                signsWithinGeoHashRange.clear()
                signsWithinGeoHashRange.addAll(allRelevantSigns)
            }

            withContext(Dispatchers.Main) {
                trafficSignListener.onJalleZaInAreaChanged(allRelevantSigns)
            }

        }
    }


    internal fun onLocationUpdate(location: Location) {
        // A disabled feature and a missing configuration both count as off; nothing is computed
        // and already active signs are left as they are.
        val jalleZaEnabled = currentConfiguration?.serviceSettings?.jalleZaEnabled
        if (jalleZaEnabled != true) {
            return
        }

        // Six characters gives a cell of roughly 1.2 km by 0.6 km; only crossing into another cell
        // triggers a reload.
        val newGeoHash = GeoHash.withCharacterPrecision(
            location.latitude,
            location.longitude,
            6
        )

        // We moved out of our current geoHash area, start loading the new area.
        if (newGeoHash != currentGeoHash) {
            currentGeoHash = newGeoHash
            updateJalleZaWithinGeoHashRange(newGeoHash)
        }

        // This entire operation runs off the Main Thread.
        runOnAsyncThread {
            // Both lists are built from the same location before any state changes. A sign added
            // in this pass has an activation time of now, so it falls inside the minimum window
            // and cannot also be removed.
            val newlyActiveJalleZa = getNewlyActiveJalleZa(location)

            val noLongerActiveJalleZa = getJalleZaThatAreNoLongerActive(location)

            newlyActiveJalleZa.forEach { trafficSign ->
                setTrafficSignActive(trafficSign, true)
            }

            noLongerActiveJalleZa.forEach { trafficSign ->
                setTrafficSignActive(trafficSign, false)
            }
        }
    }

    /**
     * Resetting currentGeoHash forces the next enabled location update to reload its cell, and any
     * load still running fails its geohash check and discards its result.
     */
    internal fun stop() {
        trafficSignRepository?.stop()
        signsWithinGeoHashRange.clear()
        currentlyActiveJalleZa.clear()
        currentGeoHash = null
    }

    /**
     * Either update may come first; the manager stays idle until both have arrived.
     */
    internal fun updateConfiguration(configuration: CITSConfiguration) {
        this.currentConfiguration = configuration

        checkIfInitialized()
    }

    internal fun updateRegistration(registration: CITSRegistration) {
        this.currentRegistration = registration

        checkIfInitialized()
    }
}
