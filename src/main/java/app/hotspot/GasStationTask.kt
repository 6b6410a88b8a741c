package app.hotspot

import android.content.Context
import android.location.Location
import android.os.CountDownTimer
import app.coroutines.CoroutineLauncher.launch
import app.core.AppPrefs
import app.data.managers.GasStationManager
import app.geohash2.GeoHashCache
import app.location4.speedLocation
import app.singleton.SingletonHolder
import app.task.BaseTask
import app.util.lazy.SharedLazies
import app.eventbus.EventBus
import location.LocationUtil
import nl.talririx.fmcore.models.data.GasStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Collections
import java.util.HashSet

class GasStationTask(private val context: Context) : BaseTask() {
    companion object {
        @JvmField val holder = GasStationTaskHolder(GasStationTaskCreator.instance)
    }

    /**
     * Set that contains the gas stations near the current geohash
     */
    private var gasStations: Set<GasStation> = Collections.synchronizedSet(HashSet<GasStation>())
    private val stationRepository = GasStationManager.FACTORY.getInstance(context)
    var lastLocation: Location? = null
    private var geoHashJob: Job? = null
    private var timerRunning = false


    override fun onStart() {
        /**
         * This subscription checks if the car has stopped, when that happens,
         * it checks if we have a gas station nearby and if it does, it launches the bottom sheet
         */
        addSubscription(speedLocation.subscribe { speedLoc ->
            lastLocation = speedLoc
            // Runs on Main, so this check and the geohash update below never run at the same time;
            // the join makes gasStations match the latest geohash before the 100 m distance check.
            launch(Dispatchers.Main) { handleLocationUpdate(speedLoc) }
        })

        // precision used to find a gas station near the user
        val PRECISION = 5

        /**
         * Updates the gas stations near the user whenever the geohash changes
         */
        addSubscription(GeoHashCache.getGeoHash(PRECISION).subscribe { geoHash ->
            val job = launch(Dispatchers.Main) {
                // The whole set is replaced by the repository result, so the speed check sees
                // either the old set or the new set, never a half-filled one.
                gasStations = stationRepository.getStationsNear(geoHash).toSet()
            }
            // Kept so the next speed update can wait for it; the completion handler clears it, so
            // a finished job is never joined again.
            geoHashJob = job
            // drop the reference once the update has finished
            job.invokeOnCompletion { if (geoHashJob === job) geoHashJob = null }
        })
    }

    override fun onStop() {
        // Removes both subscriptions added in onStart.
        this.unsubscribeToAll()
        timer.cancel()
        timerRunning = false
    }

    /**
     * The check at each speed location (and again after an error, DispatchingFunction kind 4):
     * standing still near a gas station starts the timer that shows the info sheet.
     */
    suspend fun handleLocationUpdate(speedLoc: Location) {
        geoHashJob?.join() // ensure async job to update geohash has finished
        // Check if user is near a gas station (within 100 meters)
        val isNearGasStation =  gasStations.any { speedLoc.distanceTo(it.location) <= 100f }
        // Whether the user has already seen the info sheet
        val hasRecentlySeen = AppPrefs.gasStationBottomSheetShown.get(context)
        // The speed check below truncates with toInt(), so any speed under 1 km/h counts
        // as standing still.
        val shouldShowBottomSheet =  isNearGasStation && !hasRecentlySeen
        // when the car is near a gas station and has never seen the bottom sheet
        if (LocationUtil.speedKmh(speedLoc).toInt() <= 0 && shouldShowBottomSheet) {
            if (!timerRunning) {
                timerRunning = true
                timer.start() // if it receives a speed > 0 before 5 seconds, cancels the timer
            }
        } else {
            timerRunning = false
            timer.cancel() // we cancel the "possible" activating sheet
            sharedEventBus.send(false) // we also cancel a visible bottom sheet if present
        }
    }

    /**
     * Timeout starts whenever the car has been speed 0 for X seconds
     */
    internal class GasStationTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}

        /**
         * When the timer runs out, Tells the view to start the fragment
         */
        override fun onFinish() {
            // Reached only after 5 s with no cancel, meaning the car stayed stopped near a station
            // and the sheet had not been shown.
            sharedEventBus.send(true)
        }
    }

    /**
     * The countdown is 5000 ms with 1000 ms ticks; onTick does nothing, so only the expiry
     * matters.
     */
    private val timer = GasStationTimer((5 * 1000).toLong(), (1 * 1000).toLong())

    class GasStationTaskHolder(creator: (Context) -> GasStationTask) : SingletonHolder<GasStationTask>(creator)
}

/** The gas-station popup bus (SharedLazies' one): true shows the bottom sheet, false hides it. */
@Suppress("UNCHECKED_CAST")
internal val sharedEventBus: EventBus<Boolean>
    get() = SharedLazies.lazyValue.value as EventBus<Boolean>
