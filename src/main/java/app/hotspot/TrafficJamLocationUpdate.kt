/*
 * Handles one location fix for a TrafficJamTask. It keeps or replaces the current jam by matching
 * road, bearing and position, then moves the report through submit, dismiss, share or archive as
 * the driver enters, changes or leaves a jam. The task holds the shared state (currentJam,
 * exitPending, inGpsPath, warnedJamIds), and RoadWarningState mirrors it. A monitoring event is
 * sent when a jam becomes active after a fix with none.
 */
package app.hotspot

import android.location.Location
import app.cits.events.SendMonitoringEventAction
import app.core.AppPrefs
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.location.cache.RoadWarningState
import app.services.ServiceLocator
import app.util.ArtificialIntelligence
import app.coroutines.CoroutineLauncher
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvent
import logging2.AppLogger
import nl.talririx.fmcore.data.model.reports.TrafficJam
import kotlinx.coroutines.Dispatchers

internal class TrafficJamLocationUpdate(
    private val task: TrafficJamTask,
    private val location: Location,
) {
    suspend fun run() {
        val context = task.context
        // Runs when tracking is off, or when the traffic jam preference is on.
        if (!ServiceLocator.isTrackingEnabled() || AppPrefs.filemeldingenEnabled.isEnabled(context)) {
            // Matching needs a bearing, so fixes without one are ignored.
            if (location.hasBearing() == false) {
                return
            }

            val roadName = RoadInfo.currentRoad

            val bearing = location.bearing

            val currentJam = task.currentJam

            // If the current jam no longer matches, the first such fix sets exitPending and falls
            // through to a new search. The next non-matching fix clears the flag and keeps the
            // jam, so a single bad fix does not drop it.
            val sapJam = currentJam?.let {
                when {
                    task.matchesJam(it, location, bearing, roadName) -> {
                        it
                    }

                    task.exitPending == false -> {
                        task.exitPending = true
                        null
                    }

                    else -> {
                        task.exitPending = false
                        it
                    }
                }
            }

            // Searches for a jam only when none was kept, taking the first report the spam filter
            // allows that matches.
            val newJam = sapJam ?: task.reportLoader
                .reports
                .run {
                    // The extra jam is appended to the loaded report list itself
                    TrafficJamTask.extraJam?.let {
                        (this as ArrayList<TrafficJam>).run { if (!contains(it)) add(it) }
                    }
                    firstOrNull {
                        task.spamFilter.canSignalAgain(it)
                        && task.matchesJam(it, location, bearing, roadName)
                    }
                }

            when {
                newJam != null -> {
                    // A jam is announced only when none was current and its id is not yet in
                    // warnedJamIds. A jam with a null id is never recorded, so this check never
                    // blocks it.
                    if (currentJam == null) {
                        task.warnedJamIds.run {
                            if (contains(newJam.id) == false) {
                                val message = "[TrafficJamTask] newReportWarning: ${newJam.id}"
                                AppLogger.getLogger()?.info(message)
                                try {
                                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                                } catch (e: IllegalStateException) {
                                    AppLogger.error("Exception logging to firebase crashlytics", e)
                                }
                                RoadWarningState.inHighway = true
                                RoadWarningState.inZone = false
                                task.inGpsPath = false

                                // Save ID.
                                newJam.id?.let {
                                    add(it)
                                }

                                task.reportActions.submitReport(context, newJam)
                                LocationCache.lastLocation?.let {
                                    task.spamFilter.addActive(newJam, it)
                                }
                            }
                        }
                    }
                }
                // No matching jam, and the driver was not inside its path: the report is archived.
                currentJam != null && task.inGpsPath == false -> {
                    val message = "[TrafficJamTask] removeReportWarning: ${currentJam.id}"
                    AppLogger.getLogger()?.info(message)
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.error("Exception logging to firebase crashlytics", e)
                    }

                    RoadWarningState.inZone = false
                    task.inGpsPath = false
                    task.reportActions.archiveReport(context, currentJam)
                }
                // No matching jam after having been inside its path: the report is shared instead
                // of archived.
                currentJam != null && task.inGpsPath == true -> {
                    val message = "[TrafficJamTask] leavingReportGPSPath: ${currentJam.id}"
                    AppLogger.getLogger()?.info(message)
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.error("Exception logging to firebase crashlytics", e)
                    }
                    RoadWarningState.inZone = false
                    task.inGpsPath = false
                    task.reportActions.shareReport(context, currentJam)
                }
            }

            // This runs after the branch above, which may have just cleared inGpsPath, so the
            // first fix within the radius of the new jam dismisses it and marks the zone.
            if (true
                && task.inGpsPath == false
                && newJam?.isLocationInside(location, UPDATE_IF_INSIDE_RADIUS) == true
            ) {
                val message = "[TrafficJamTask] insideReportGPSPath: ${newJam.id}"
                AppLogger.getLogger()?.info(message)
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
                RoadWarningState.inZone = true
                task.inGpsPath = true
                task.reportActions.dismissReport(context, newJam)
            }

            // Compares with equals. It fires when the matched jam differs from the previous one
            // and the driver is already inside the new one.
            if (true
                && currentJam != null
                && newJam != currentJam
                && newJam?.isLocationInside(location, UPDATE_IF_INSIDE_RADIUS) == true
            ) {
                val message = "[TrafficJamTask] updateReportGPSPath: ${newJam.id}"
                AppLogger.getLogger()?.info(message)
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
                task.reportActions.submitTrafficJam(context, prevJam = currentJam, nextJam = newJam)
            }

            // Stored only after all comparisons, which read the local copy of the previous jam.
            task.currentJam = newJam

            // The monitoring event is only sent when a jam becomes active
            if (ArtificialIntelligence.enabled == false && newJam != null) {
                val lastLocation = LocationCache.lastLocation
                if (lastLocation != null) {
                    val currentLocation = newJam.location
                    if (currentLocation != null) {
                        val useCase = UseCase.TRAFFIC_JAM
                        // The event carries the jam's own location and its bearing truncated to
                        // Int.
                        val event = MonitoringEvent(
                            newJam.id,
                            currentLocation,
                            System.currentTimeMillis(),
                            newJam.bearingBetweenPoint1And2?.toInt()
                        )
                        val alert = MonitoringAlert(
                            userLocation = lastLocation,
                            timestamp = System.currentTimeMillis(),
                            description = newJam.getShortDescription(context),
                        )
                        ServiceLocator.trackEvent(
                            context,
                            event = "gmp_ttme_status",
                            mapOf("status" to "function called")
                        )
                        // Launched on Default so that this fix does not wait for the send.
                        SendMonitoringEventAction(context, useCase, event, alert, null).let { action ->
                            CoroutineLauncher.launch(Dispatchers.Default) {
                                action.invokeSuspend(Unit)
                            }
                        }
                    }
                }
            }

            // The flag records whether this fix had a jam, so the gate above sends once per change
            // from no jam to a jam.
            ArtificialIntelligence.enabled = newJam != null
        }
    }
}

/**
 * Radius shared by both inside-path checks.
 */
private const val UPDATE_IF_INSIDE_RADIUS = 30.0
