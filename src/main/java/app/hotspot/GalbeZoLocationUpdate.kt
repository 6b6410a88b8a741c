/*
 * Handles one location fix for a GalbeZoTask. It gathers reports within a speed-scaled radius plus
 * the shared speed traps, and warns for each trap that the spam filter and shouldWarnTrap allow
 * and that is not yet active. It then prunes active traps that were passed or are far away. Both
 * steps lock on the task, whose activeTraps, spamFilter and lastLocation are shared state;
 * lastLocation is written last, so the whole run still sees the previous fix.
 */
package app.hotspot

import android.content.Context
import android.location.Location
import app.core.AppPrefs
import app.services.ServiceLocator
import app.trips.warnings.TripStatisticsManager
import app.util.distanceMeters
import kotlin.math.max
import kotlin.math.min
import logging2.AppLogger
import vehicles.VehicleDefaults

internal class GalbeZoLocationUpdate(
    private val task: GalbeZoTask,
    private val location: Location,
) {
    private val context: Context = task.context

    suspend fun run() {
        if(ServiceLocator.isTrackingEnabled() && !AppPrefs.signalFlitser.isEnabled(context)) return

        ServiceLocator.getNotifier()

        val minutes = VehicleDefaults.defaultGalbeZoSeconds(context)

        // The radius is speed times the configured value, clamped to 150..2000. For example, 20 ×
        // 30 = 600, 2 × 30 = 60 is raised to 150, and a configured 0 gives 0.
        val d = if (minutes == 0) 0f
                else min(max(location.speed * minutes, 150f), 2000f)

        val activate = (task.reportLoader.reports)
            .filter {
                it.location != null &&
                    location.distanceMeters(it.location) <= d
            }
            .toMutableList()

        // Shared traps are added without the distance filter, so they are always candidates.
        GalbeZoTask.sharedSpeedTraps?.let {
            activate.addAll(it)
        }

        // alle flitsers in the area
        synchronized (task) { activate.forEach {
            if (task.spamFilter.canSignalAgain(it) && task.activeTraps.contains(it) == false) {
                if (task.shouldWarnTrap(location, it, false)) {

                    val message = "[GalbeZoTask] newReportWarning: ${it.id}"
                    AppLogger.getLogger()?.info(message)
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.error("Exception logging to firebase crashlytics", e)
                    }

                    task.warningNotifier.submitReport(context, it)
                    task.activeTraps.add(it)

                    TripStatisticsManager.rememberSpeedLimit(context, it)

                    task.spamFilter.addActive(it, task.lastLocation ?: Location(""))
                }
            }
        } }

        synchronized (task) {
            val speed = location.speed
            ServiceLocator.getNotifier()
            val seconds = VehicleDefaults.defaultGalbeZoSeconds(context)
            val l = if (seconds != 0) min(max(speed * seconds, 150f), 2000f) else 0f
            // A trap within l stays. Beyond l, a trap off the direction of travel is dropped, and
            // one still ahead stays until it is over 2·l away: with l = 600, a trap ahead at 900
            // stays and at 1300 goes.
            task.activeTraps.removeAll {
                val distance = location.distanceMeters(it.location!!)
                if (distance <= l) false
                else if(!task.isOnRightDirection(location, it)) true // na hem gereden
                else distance > l * 2
            }
        }

        task.lastLocation = location
    }
}
