/*
 * Runs one of several single-argument actions chosen by kind, casting the argument p1 and the
 * captured target and extra to the types each branch needs. Kinds 1 and 5 return the result of a
 * DAO call on the SQLiteConnection passed in. Every other branch returns Unit after updating form
 * state, a dialog, a screen, a map overlay or the HUD. Any kind other than 0 to 6 calls the
 * captured CITSBaseURL callback with the captured URL.
 */
package app.callbacks5

import android.content.Context
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.main.ui.DismissDialogsAction
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import app.car.screens.CarSearchScreen
import app.trip.edit.buildErrorSheet
import app.raltanix.FailureType
import app.model.levels.FuelType
import app.fuel.overlay.FuelStationOverlay
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.enums.TalririxDeviceMotionStatus
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao_Impl
import nl.talririx.parking.domain.model.Parking4411Location
import org.maplibre.android.maps.MapView
import app.notification.PreferenceKeys
import app.features.shared.PaymentMethod4411ViewModel

/**
 * Single-argument callback that runs one of several actions, selected by [kind].
 *
 * @param kind which action to run
 * @param target first captured value
 * @param extra  second captured value
 */
class DispatchFunction1Alt(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val place = p1 as String
                @Suppress("UNCHECKED_CAST")
                val state = (extra as State<CalnolorState>).value
                val vm = target as PaymentMethod4411ViewModel
                // Both flags come from the new place value, not from the previous state, so they
                // always match the place stored in the copy.
                val placeError = PaymentMethod4411ViewModel.hasDigitInCity(place)
                vm.updateFormState(
                    state.copy(
                        place = place,
                        placeShowCheck = PaymentMethod4411ViewModel.hasLongCity(place),
                        placeError = placeError
                    )
                )
                Unit
            }

            1 -> {
                // Returns the insertLocation result for the captured DAO and location on the given
                // connection.
                LocationDao_Impl.insertLocation(target as LocationDao_Impl, extra as Parking4411Location, p1 as SQLiteConnection)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val result = p1 as Result<Unit>?
                val fragment = target as TalveRaTripDetailFragment
                // Once a result arrives for a resumed fragment, any existing deleteDialog is
                // dismissed and cleared first, so a success leaves no dialog and a failure swaps
                // in a fresh error sheet, which may be null.
                if (fragment.isResumed && result != null) {
                    fragment.deleteDialog?.dismiss()
                    fragment.deleteDialog = null
                    if (result.isFailure) {
                        val sheet = buildErrorSheet(extra as Context, FailureType.SAVE_FAILED)
                        fragment.deleteDialog = sheet
                        sheet?.show()
                        Unit as Unit
                    } else {
                        Unit as Unit
                    }
                } else {
                    Unit as Unit
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val favList = p1 as List<Destination>?
                if (favList != null) {
                    (extra as CarSearchScreen).favorites = favList
                }
                (target as CarSearchScreen.LifecycleObserver).checkReady()
                Unit
            }

            4 -> {
                // p1 must be a MapView for the cast to pass; the rest of the branch uses only the
                // captured overlay.
                p1 as MapView
                val target = target as FuelStationOverlay

                // The fuel type is set before updateStationFeatures so the refresh uses the new
                // type; the camera update runs only when both the map and its camera position are
                // non-null.
                target.fuelType = extra as FuelType
                target.updateStationFeatures()

                target.mapLibreMap
                    ?.cameraPosition
                    ?.let(target::updateCamera)
                Unit
            }
            5 -> {
                // Returns the queryDetails result for the captured DAO and list on the given
                // connection.
                SessionDetailsDao_Impl.queryDetails(target as SessionDetailsDao_Impl, extra as List<*>, p1 as SQLiteConnection)
            }

            6 -> {
                val status = p1 as TalririxDeviceMotionStatus
                // Here the preference is read first and the motion status second; the HUD starts
                // only when the preference is enabled and the status is DRIVING.
                if (PreferenceKeys.hudAutostartWhenFmOne.getBoolean(target as MainActivity) &&
                    status == TalririxDeviceMotionStatus.DRIVING
                ) {
                    target.startHud(HUDActivity.AutoStartMode.AUTOSTART_WHEN_FM_DEVICE)
                    (extra as DismissDialogsAction).invoke()
                }
                Unit
            }

            else -> {
                // p1 must be a Boolean, but its value is not consulted; the captured callback
                // receives the captured base URL.
                p1 as Boolean
                @Suppress("UNCHECKED_CAST")
                val callback = target as kotlin.jvm.functions.Function1<CITSBaseURL, Unit>
                callback(extra as CITSBaseURL)
                Unit
            }
        }
    }
}
