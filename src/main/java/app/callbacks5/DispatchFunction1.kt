/*
 * Runs one of several single-argument actions chosen by kind, casting the call's argument p1 and
 * the captured target and extra to the types each branch needs. Most branches return Unit. Kind 3
 * returns a BackHandlerDisposable and kind 4 returns the result of SessionDao_Impl.queryRows, so
 * callers of those kinds depend on the returned value. Any kind other than 0 to 6 goes to
 * ProPricingActivity.handlePurchaseResult.
 */
package app.callbacks5

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.main.ui.DismissDialogsAction
import features.bledevices.composables.BackHandlerDisposable
import features.bledevices.composables.BackPressHandler
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import app.trip.edit.buildErrorSheet
import app.raltanix.FailureType
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl
import app.notification.PreferenceKeys
import app.features.shared.PaymentMethod4411ViewModel

/**
 * Single-argument callback that runs one of several actions, selected by [kind].
 *
 * @param kind which action to run
 * @param target first captured value
 * @param extra  second captured value
 */
class DispatchFunction1(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The form state is read from the State when invoked, then copied with the new zip
                // code; the check flag and the error flag are both computed from this zipCode, and
                // the error also depends on state.country.
                val zipCode = p1 as String
                @Suppress("UNCHECKED_CAST")
                val state = (extra as State<CalnolorState>).value
                val vm = target as PaymentMethod4411ViewModel
                val isInvalid = vm.isZipCodeInvalid(zipCode, state.country)
                vm.updateFormState(
                    state.copy(
                        zipcode = zipCode,
                        zipCodeShowCheck = vm.isZipCodeValid(zipCode),
                        zipCodeError = isInvalid
                    )
                )
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val result = p1 as Result<Unit>?
                val fragment = target as TalveRaTripDetailFragment
                // The error sheet appears only when the fragment is resumed, a result arrived and
                // it failed; a success, a null result or a non-resumed fragment does nothing. If
                // buildErrorSheet returns null, deleteDialog is still set to null and show is
                // skipped.
                if (fragment.isResumed && result != null && result.isFailure) {
                    val sheet = buildErrorSheet(extra as Context, FailureType.SAVE_FAILED)
                    fragment.deleteDialog = sheet
                    sheet?.show()
                }
                Unit
            }
                    // Falls back to the captured destination when none is passed
                    2 -> {
                        // A non-null p1 must itself be a Destination, or the cast throws.
                        val dest = (p1 ?: (target as Destination)) as Destination
                        (extra as DefaultDestinationRepository).update(dest)
                        Unit
                    }
                    3 -> {
                        // The dispatcher may be null; then the callback is not registered, yet a
                        // BackHandlerDisposable wrapping it is still returned.
                        val backPressCallback = target as OnBackPressedDispatcher?
                        val callback = extra as BackPressHandler

                        backPressCallback?.addCallback(callback)

                        BackHandlerDisposable(callback)
                    }
                    4 -> {
                        // The branch returns whatever queryRows yields for the captured query and
                        // DAO on this connection, not Unit.
                        val conn = p1 as SQLiteConnection
                        SessionDao_Impl.queryRows(
                            target as RoomRawQuery,
                            extra as SessionDao_Impl,
                            conn
                        )
                    }
                    5 -> {
                        val connected = p1 as Boolean
                        // The preference is read only when connected is true, because && stops at
                        // false; the cast inside the condition lets the body use target as
                        // MainActivity.
                        if (connected && PreferenceKeys.hudAutostartAndroidAuto.getBoolean(target as MainActivity)) {
                            // The HUD starts first, and the dismiss action runs after it.
                            target.startHud(HUDActivity.AutoStartMode.AUTOSTART_WHEN_ANDROID_AUTO)
                            (extra as DismissDialogsAction).invoke()
                        }
                        Unit
                    }
                    6 -> {
                        val baseUrl = p1 as CITSBaseURL

                        @Suppress("UNCHECKED_CAST")
                        val cb = target as (CITSBaseURL) -> Unit
                        cb(baseUrl)
                        Unit
                    }

                    else -> {
                // Reached for any kind other than 0 to 6; p1 may be null and is passed on as a
                // nullable Int.
                ProPricingActivity.handlePurchaseResult(
                    p1 as Int?,
                    target as ProPricingActivity,
                    extra as ProType
                )
                Unit
            }
        }
    }
}
