/*
 * Runs one of nine fixed actions for a single-argument callback, picked by an integer selector
 * that is set when the object is built, so one class can stand in for many different lambdas. Each
 * branch casts the stored receiver and the argument to the types that action needs, and a wrong
 * type fails with a ClassCastException at the cast. Every branch returns Unit except selector 5,
 * which returns the result of TalririxTwo.onBytesReceived.
 */
package app.callbacks5

import activities.NorsavexHistoryViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.countries.Country2 as CountryOption
import app.earlywarning.EarlyWarningService
import settings.general.SettingsViewModel
import car.maprenderer.CarMapLibreMapRenderer
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.services.car.BaseCarAppService
import app.notification.AppPrefs
import app.roadinfo.RoadInfoService
import app.routing.NavigationDirection
import app.features.shared.Activate4411ViewModel
import text.Analytics

class MultiActionCallback(
    @JvmField val receiver: Any,
    @JvmField val selector: Int,
) : (Any?) -> Any? {
    /**
     * Any selector other than 0 through 7, negative values included, falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            (receiver as NorsavexHistoryViewModel).setLoading(p1 as Boolean)
            Unit
        }
        1 -> {
            (receiver as RoadInfoService).updateMaxSpeed()
            Unit
        }
        2 -> {
            receiver as BaseCarAppService
            // The nullable cast lets a null argument through as a null route, and the route is set
            // before updateTrip is called.
            receiver.currentRoute = p1 as NavigationDirection<*, *, *>?
            receiver.updateTrip()
            Unit
        }
        3 -> {
            val u = p1 as Parking4411Update
            receiver as CarMapLibreMapRenderer
            // Both parking fields are taken from the same update before refreshParkingState is
            // called.
            receiver.parkingZone = u.currentParkingZone
            receiver.parkingSession = u.activeParkingSession
            receiver.refreshParkingState()
            Unit
        }
        4 -> {
            val b = p1 as Boolean
            receiver as SettingsViewModel
            receiver.stateLiveData.value = b
            // The boolean goes first to the live state, then to the stored preference, then to an
            // analytics event whose value is the argument's text, "true" or "false".
            AppPrefs.setBooleanPref(
                receiver.application,
                AppPrefs.forceSpeaker,
                b
            )
            Analytics.logEvent(
                receiver.application,
                "settings_audio_action_toggle_force_speaker",
                arrayOf(kotlin.Pair(
                    "value",
                    p1.toString()
                ))
            )
            Unit
        }
        5 -> TalririxTwo.onBytesReceived(receiver as TalririxTwo, p1 as ByteArray)
        6 -> {
            val v = p1 as Boolean
            receiver as EarlyWarningService
            receiver.priorityNotification = v
            receiver.updateService()
            Unit
        }
        7 -> {
            p1 as NavOptionsBuilder
            receiver as NavHostController
            // Pops up to the current destination's route and includes it; if there is no current
            // entry, destination or route, nothing is popped.
            receiver.currentBackStackEntry?.destination?.route?.let { route -> p1.popUpTo(route) { inclusive = true } }
            Unit
        }
        else -> {
            (receiver as Activate4411ViewModel).countryFlow.value = p1 as CountryOption
            Unit
        }
    }
}
