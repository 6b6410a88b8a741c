/*
 * Adapts one-argument callbacks to one function type; a picks which body runs and b is the
 * captured target, cast to the type that body needs. The bodies cover a database callable, a
 * recycler view's day or night background, trip-edit results, device charging updates, view-model
 * state, a map refresh, merging of streamed text, and showing or dismissing a HUD menu sheet. The
 * instance keeps no state besides its two fields, so each call is independent.
 */
package androidx.room

import actions.ActivityAction
import androidx.sqlite.SQLiteConnection
import callbacks.ActivityCallback
import app.hud.destinations.HudMenuSheet
import app.map2.MapFragment
import app.menu.MenuViewModel
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.bledevices.models.data.two.screen.TalririxTwoScreenManager
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.nightmode.NightmodeRecyclerView
import text.isReplacement
import app.trip.edit.TripDetailFragment
import java.util.concurrent.Callable

// Shared single-argument callback; [a] selects which callback body runs on [b].
class e(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val target = b
        return when (a) {
            0 -> CoroutinesRoom.a(target as Callable<*>, o as SQLiteConnection)
            1 -> {
                val view = target as NightmodeRecyclerView
                // True selects the day background color and false the night one, and invalidate
                // forces a redraw with the new color.
                view.setBackgroundColor(if (o as Boolean) view.dayBackgroundColor else view.nightBackgroundColor)
                view.invalidate()
                Unit
            }
            2 -> {
                val result = o as Result<FMTrip>?
                val fragment = target as TripDetailFragment
                // A null result does nothing. For a failure, the exception message picks the error
                // text: "overlap" and "startBeforeEndTime" each get a specific string, and any
                // other message, including null, gets the generic change-failed string.
                if (result != null) {
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        val message = error.message
                        if (message == "overlap") {
                            fragment.detailHelper?.showError(R.string.trip_times_overlap_error)
                        } else if (message == "startBeforeEndTime") {
                            fragment.detailHelper?.showError(R.string.start_time_error_description)
                        } else {
                            fragment.detailHelper?.showError(R.string.change_trip_failed)
                        }
                    }
                }
                // On success the edited trip's dates are rebound, and the host's dialog is
                // dismissed if a host exists; a failure leaves the dialog open with the error
                // shown.
                if (result != null && result.isSuccess) {
                    fragment.bindTripDates(result.getOrThrow())
                    if (fragment.dialogHost != null) {
                        fragment.requireDialogHost().dialog?.dismiss()
                    }
                }
                Unit
            }
            3 -> TalririxTwoScreenManager.onChargingStateChanged(
                target as TalririxTwoScreenManager,
                o as TalririxDeviceChargingState
            )
            4 -> {
                (target as MenuViewModel).norsavexEnabledState.value = o as Boolean?
                Unit
            }
            5 -> {
                (target as MapFragment).refreshMapState()
                Unit
            }
            6 -> {
                var input = o as String
                val current = target as String
                // The captured string is the text so far. A replacement input is kept unless it is
                // shorter than the current text, in which case the current text is kept instead;
                // any other input is appended. Example: current "Hel" with a non-replacement "lo"
                // returns "Hello".
                if (isReplacement(input)) {
                    if (input.length < current.length) {
                        input = current
                    }
                } else {
                    input = (current + input)
                }
                input
            }
            else -> {
                val show = o as Boolean
                val activity = target as HUDActivity
                if (show) {
                    val menu = HudMenuSheet(
                        activity,
                        ActivityAction(activity, 4),
                        n_2(activity, 9),
                        ActivityCallback(activity, 9)
                    )
                    // Any dialog already shown is dismissed before the new menu is stored and
                    // shown, so the activity holds a reference to only one dialog at a time.
                    activity.dialog?.dismiss()
                    activity.dialog = menu
                    menu.show()
                } else {
                    activity.dialog?.dismiss()
                    // Clearing the field after dismissing means a later show or hide finds no old
                    // dialog to dismiss.
                    activity.dialog = null
                }
                Unit
            }
        }
    }
}
