/*
 * Tracks road-closure reports together with the user's positions, and automatically rates a
 * closure down once the user has driven along it and then left it. onStart subscribes to the
 * closure bus and to the primary location stream. Closure events create or deactivate per-closure
 * validations, and each accurate location fix updates every validation, removing those that stay
 * off their path long enough. The validations and ratedDownIds sets are the shared state: both
 * handlers guard them with synchronized(this), and onStop clears them. The task is reached through
 * the companion's singleton holder.
 */
package caltavio

import android.content.Context
import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.maps.model.LatLng
import location.LocationUtil
import app.location.cache.LocationCache
import app.location4.getPrimaryLocation
import logging2.AppLogger
import app.parking3.ParkingLogUtils
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.models.eventbuses.RoadClosureValidationBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.models.data.validation.RoadClosureValidation
import app.report.DisplaySurface
import app.report.RateReportManager
import app.singleton.SingletonHolder
import app.task.BaseTask

@StabilityInferred(parameters = 0)
class ValidateCaltaVioTask(private val context: Context) : BaseTask() {

    /**
     * The companion is the singleton holder, built from the constructor reference. instance
     * exposes that same holder as a static field for Java callers.
     */
    companion object : SingletonHolder<ValidateCaltaVioTask>(::ValidateCaltaVioTask) {
        @JvmField val instance: SingletonHolder<ValidateCaltaVioTask> = this

        /**
         * Every message goes to both the parking log and the app logger with the same prefix.
         */
        private fun log(s: String) {
            ParkingLogUtils.LOG.info("[ValidateCaltaVio] $s")
            AppLogger.logStub("[ValidateCaltaVio] $s")
        }

        // Takes at most the first ten cached locations, clamped to the available amount
        private fun getRecentLocations(): ArrayList<LatLng> {
            // Because indices starts at 0, the guard only checks that the cache is non-empty. For
            // example, 4 cached locations give subList(0, 4), 25 give subList(0, 10), and 0 give
            // an empty list.
            val locations = LocationCache.getRecentLocations()
            val indices = 0 until 10
            val recentLocations = if (!indices.isEmpty() && indices.first < locations.size) {
                locations.subList(indices.first, minOf(indices.last, locations.size - 1) + 1).toList()
            } else {
                emptyList()
            }
            return LocationUtil.toLatLngs(recentLocations)
        }
    }

    /**
     * Holds at most one validation per closure id, because handleRoadClosureEvent checks the id
     * before adding.
     */
    private val validations: HashSet<RoadClosureValidation> = HashSet()
    /**
     * Ids added here are never validated again, so a closure is rated down at most once between
     * onStop calls.
     */
    private val ratedDownIds: HashSet<String> = HashSet()

    override fun onStart() {
        // Both subscriptions are registered through addSubscription, so unsubscribeToAll in onStop
        // ends them.
        addSubscription(RoadClosureValidationBus.busRoadClosureValidation.subscribe { this.handleRoadClosureEvent(it) })
        addSubscription(getPrimaryLocation().subscribe { this.handleUserLocation(it) })
    }

    override fun onStop() {
        unsubscribeToAll()
        // Clearing both sets means a later onStart begins with no tracked or rated closures.
        validations.clear()
        ratedDownIds.clear()
    }

    private fun handleRoadClosureEvent(roadClosureValidationEvent: RoadClosureValidationBus.Event) {
        val roadClosure = roadClosureValidationEvent.roadClosure
        val active = roadClosureValidationEvent.isAdded

        // This lock is shared with handleUserLocation, so an event cannot change the sets while a
        // location pass is iterating them.
        synchronized(this) {
            if (roadClosure.incidentType !== IncidentType.ROAD_CLOSURE) {
                return
            }

            // Events that lack either an id or a GPS path are ignored.
            val id = roadClosure.id ?: return
            val gpsPath = roadClosure.gpsPath ?: return

            // A removal event does not drop the validation. It only stops alerting, so the
            // location handler can still time it out and rate it.
            if (!active) {
                validations.firstOrNull { it.roadClosureId == id }?.let {
                    it.isBeingAlerted = false
                }

                log("Road closure no longer active: $id")
                return
            }

            // A new validation starts in the alerted state, and its user path is seeded with up to
            // ten recent cached locations.
            if (!ratedDownIds.contains(id) && !validations.any { it.roadClosureId == id }) {
                val validation = RoadClosureValidation(
                    roadClosureId = id, roadClosureGpsPath = gpsPath,
                    isBeingAlerted = true, userGpsPathThroughRoadClosure = getRecentLocations()
                )

                validations.add(validation)
                log("Will start checking if road closure $id is still active.")
                return
            }

            log("Tried to add a road closure that already existed: $id")
        }
    }

    /** The road closure bus step of onStart, run as a coroutine (ProPricingCallbacks kind 1). */
    class RoadClosureEventHandler(
        private val task: ValidateCaltaVioTask,
        private val event: RoadClosureValidationBus.Event,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = task.handleRoadClosureEvent(event)
    }

    /** A location from the primary location stream (ActionDispatcher kind 0 hands it on off the main thread). */
    fun onUserLocation(userLocation: Location) = handleUserLocation(userLocation)

    private fun handleUserLocation(userLocation: Location) {
        synchronized(this) {
            // Ignore locations that are not accurate enough
            if (validations.isEmpty() || userLocation.accuracy > 7.5) {
                return
            }

            val loc = LocationUtil.toLatLng(userLocation)
            val removeValidations: MutableList<RoadClosureValidation> = ArrayList()

            for (validation in validations) {
                // Each new fix is prepended, so the fixes added here are newest first until
                // reversed() turns them around at rating time.
                validation.userGpsPathThroughRoadClosure.add(0, loc)

                // Is the user still driving on the road closure, or did he drive before into it?
                if (LocationUtil.isNearPolyline(
                        loc, validation.roadClosureGpsPath,
                        7.5
                    )
                ) {
                    // Being on the path counts toward the rating and resets the off-path count, so
                    // only consecutive off-path fixes can end a validation.
                    validation.amountOfPositionsOnRoadClosure++
                    validation.extraCheckCount = 0
                    continue
                } else if (validation.isBeingAlerted) {
                    continue
                }

                // This is reached only off the path and after alerting has stopped. The counter
                // goes 0 to 1, then 1 to 2, and the third such fix, with the counter at 2,
                // schedules removal.
                if (validation.extraCheckCount >= 2) {
                    removeValidations.add(validation)
                } else {
                    validation.extraCheckCount++
                }
                // Add more checks before we really determine that this road closure is hit
            }

            // Removals are collected first and applied after the loop, so the set is not modified
            // while it is being iterated.
            for (validation in removeValidations) {
                validations.removeAll { it.roadClosureId == validation.roadClosureId }

                // At least two on-path fixes are needed. For example, a validation with only one
                // on-path fix is removed and logged without a rating.
                if (validation.amountOfPositionsOnRoadClosure > 1 && !ratedDownIds.contains(validation.roadClosureId)) {
                    log(
                        "Automatically rating down road closure " + validation.roadClosureId
                                + " with user gps path size " + validation.userGpsPathThroughRoadClosure.size
                    )
                    // User drove though the road closure, so rate it down
                    ratedDownIds.add(validation.roadClosureId)
                    // The id is marked rated before the last location is checked, so if no
                    // location is cached the closure is skipped rather than retried.
                    val lc = LocationCache.lastLocation

                    if (lc != null) {
                        val rateReportManager = RateReportManager.getInstance(context)
                        val incident = Incident()
                        incident.id = validation.roadClosureId
                        incident.setIncidentType(IncidentType.ROAD_CLOSURE.incidentCode)

                        // The path is passed reversed, so the prepended fixes reach the manager in
                        // the order they were recorded.
                        rateReportManager.rateReport(
                            incident,
                            false,
                            DisplaySurface.DEFAULT,
                            lc,
                            true,
                            validation.userGpsPathThroughRoadClosure.reversed()
                        )
                    }
                } else {
                    log(
                        "Wanted to rate down road closure " + validation.roadClosureId
                                + ", but the user wasn't on its gps path."
                    )
                }
            }
        }
    }
}
