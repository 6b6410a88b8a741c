/*
 * One (Any?) -> Any? callback whose id picks its body. Id 0 puts a chosen country into a payment
 * form's state, 1 inserts parking session details on a SQLite connection, 2 passes the stored
 * report to the stored function, 3 starts the HUD when driving begins, and any other id reacts to
 * a map mode change. Each branch casts target, payload and arg to its own types, so these must
 * match the id. Only branch 1 returns a result; the others return Unit.
 */
package app.callbacks5

import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.binding.MapScreenBinding
import app.countries.Country2
import app.features.shared.PaymentMethod4411ViewModel
import app.main.ui.DismissDialogsAction
import app.map2.MapFragment
import app.notification.PreferenceKeys
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.models.data.report.Report
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao_Impl
import nl.talririx.parking.domain.model.Parking4411SessionDetails

/**
 * Shared one-argument callback; [id] selects which body runs.
 */
class DispatchingFunction(
    val id: Int,
    val target: Any?,
    val payload: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val country = arg as Country2
                // Copies the current form state with only the country replaced and hands the copy
                // to the view model.
                val state = (payload as State<CalnolorState>).value.copy(country = country)
                (target as PaymentMethod4411ViewModel).updateFormState(state)
            }

            1 -> {
                return SessionDetailsDao_Impl.insertBlock(
                    target as SessionDetailsDao_Impl,
                    payload as Parking4411SessionDetails,
                    arg as SQLiteConnection,
                )
            }

            2 -> {
                (target as (Report) -> Any?).invoke(payload as Report)
            }

            3 -> {
                val state = arg as DriveState
                if (state === DriveState.DRIVING) {
                    val activity = target as MainActivity
                    // Autostart needs both a change to DRIVING and the preference enabled, and
                    // dialogs are dismissed only after the HUD has been started.
                    if (PreferenceKeys.hudAutostartWhenDriving.getBoolean(activity)) {
                        activity.startHud(HUDActivity.AutoStartMode.AUTOSTART_WHEN_DRIVING)

                        (payload as DismissDialogsAction).invoke()
                    }
                }
            }

            else -> {
                val mode = arg as MainViewModel.MapMode?
                val position = if (mode == null) {
                    -1
                } else {
                    // switchMap turns the mode's ordinal into a position. A null mode becomes -1,
                    // which matches neither 1 nor 2 and so reaches the throw below.
                    MapFragment.MapModeOrdinals.switchMap[mode.ordinal]
                }
                val fragment = target as MapFragment
                val mapView = (payload as MapScreenBinding).mapView

                if (position == 1) {
                    // Position 1 does nothing unless the fragment is attached and resumed. When it
                    // is, the map view starts and the overlay flag is set from whether a signal is
                    // current.
                    if (fragment.isAdded && fragment.isResumed) {
                        mapView.onStart()
                        fragment.applyTrafficSignMargin(fragment.savedMargin)

                        if (fragment.signalViewModel.currentSignal.value != null) {
                            fragment.mainViewModel.mapOverlayActive.value = true
                        } else {
                            fragment.mainViewModel.mapOverlayActive.value = false
                        }
                    }
                } else if (position == 2) {
                    fragment.mapController.followUser()
                    mapView.onStop()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
