/*
 * Turns one incoming value into a state update, a coroutine launch or a forwarded call, with
 * [kind] picking the branch. Each branch casts the captured target and the argument to the types
 * it needs, then pushes the value on: into view-model or Compose state, into a redraw, into a
 * launched coroutine, or into another function. The kind and the runtime types must match, or the
 * first cast throws ClassCastException. Every branch returns Unit, so callers get no result back.
 */
package app.callbacks6

import android.location.Location
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import app.country.CountryDetectorService
import app.ble.warnings.DeviceSettingsViewModel
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.views.InnerShadowRoundCornersView
import reports.isWrongWayDriver
import app.statistics2.UserStatisticsService
import app.parking.notification.TopNotificationManager
import di.WarningLevel
import kotlinx.coroutines.Dispatchers

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class EventCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            6 -> {
                val event = p1 as NotificationEvent?
                val activity = target as HUDActivity
                val driveReportViewModel = activity.viewModel

                if (event != null) {
                    val sound = driveReportViewModel.sound
                    // Dispatch is by enum ordinal, not by constant, so reordering the notification
                    // types changes which branch runs. Ordinals 0, 2 and 3 are handled, and any
                    // other ordinal does nothing.
                    when (event.notificationType.ordinal) {
                        0 -> {
                            val incidentTypes = isWrongWayDriver(event.report)
                            // Sound is switched on only when both the isWrongWayDriver function
                            // and the report's own isWrongWayDriver property are true.
                            if (incidentTypes && event.report.isWrongWayDriver) {
                                sound.postValue(true)
                            }
                        }

                        2 ->
                            if (event.report.isWrongWayDriver) {
                                driveReportViewModel.updatedDriveReport.postValue(event.report)
                                sound.postValue(false)
                            }

                        3 -> {
                            val incidentTypes = isWrongWayDriver(event.report)
                            if (incidentTypes && event.report.isWrongWayDriver) {
                                sound.postValue(true)
                            }
                        }
                    }
                }

                return Unit
            }
            0 -> {
                // The Boolean's value is never read. Any call just forces a redraw, but the cast
                // still requires a Boolean argument.
                p1 as Boolean
                val view = target as InnerShadowRoundCornersView
                view.invalidate()
                return Unit
            }
            1 -> {
                val location = p1 as Location
                val stats = target as UserStatisticsService
                // The launched job is stored in locationJob, replacing the handle from the
                // previous location update.
                stats.locationJob = app.coroutines.CoroutineLauncher.launch(
                    Dispatchers.Default,
                    UserStatisticsService.DrivingStateCoroutine(location, stats, null)
                )
                return Unit
            }
            2 -> {
                val level = p1 as WarningLevel
                val manager = target as TopNotificationManager
                manager.dataWarningState.value = level
                return Unit
            }
            3 -> {
                val chargingStatus = p1 as TalririxDeviceChargingState
                val viewModel = target as DeviceSettingsViewModel
                viewModel.chargingState.value = chargingStatus
                return Unit
            }
            4 -> {
                val size = p1 as IntSize
                val state = target as MutableIntState
                // Only the height is kept. For example, IntSize(1080, 240) sets the state to 240.
                state.intValue = size.height
                return Unit
            }
            5 -> {
                val location = p1 as Location
                val detector = target as CountryDetectorService
                // Unlike kind 1, the launched coroutine's job is not kept anywhere.
                app.coroutines.CoroutineLauncher.launch(Dispatchers.Default, CountryDetectorService.LocationUpdateContinuation(detector, location, null))
                return Unit
            }
            else -> {
                // Reached for every kind not listed above. The result code is logged under the
                // "IAP" tag, then the same Int is passed on to the wrapped function.
                val resultCode = p1 as Int
                AppLogger.log("IAP", "Result code: $resultCode")
                (target as Function1<Any?, Any?>).invoke(resultCode)
                return Unit
            }
        }
    }
}
