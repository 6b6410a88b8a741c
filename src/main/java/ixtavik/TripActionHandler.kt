/*
 * Dispatches five callbacks by kind, and each casts owner and payload to the types it needs, so a
 * mismatched pairing throws ClassCastException. Kind 0 updates one commute row through the DAO.
 * Kind 1 is a tap toggle that opens only after repeated taps. Kind 2 updates the payment form's
 * last name. Kind 3 fills the trip detail screen from a trip. Other kinds pass a fuel type to a
 * callback.
 */
package ixtavik

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.sqlite.SQLiteConnection
import app.commute.CommuteInformation
import app.model.levels.FuelType
import calnolor.CALNOLORState
import nl.talririx.R
import nl.talririx.triphistory.domain.model.FMTrip
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel
import app.trip.edit.DetourEditClickListener
import app.trip.edit.TripDetailFragment

class TripActionHandler(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val connection = input as SQLiteConnection
                (owner as CommuteInformationDao).updateAdapter.handle(connection, payload as CommuteInformation)
                Unit
            }

            1 -> {
                input as Offset
                val expanded = owner as MutableState<Boolean>
                // When expanded, a single tap collapses it without touching the counter.
                if (expanded.value) {
                    expanded.value = !expanded.value
                } else {
                    // Toggles only after the fifth tap, then starts counting again
                    val counter = payload as MutableIntState
                    counter.intValue += 1
                    // With the counter at 4, a tap makes it 5, which expands the state and resets
                    // the counter to 0. One tap then collapses it, and reopening takes five more.
                    if (counter.intValue == 5) {
                        expanded.value = !expanded.value
                        counter.intValue = 0
                    }
                }
                Unit
            }

            2 -> {
                val lastName = input as String
                // Reads the form when the handler runs and recomputes both last-name flags from
                // the new text.
                val current = (payload as State<CALNOLORState>).value
                (owner as PaymentMethodViewModel).updateFormState(
                    current.copy(
                        lastName = lastName,
                        lastNameError = PaymentMethodViewModel.hasDigitInLastName(lastName),
                        lastNameShowCheck = PaymentMethodViewModel.hasLongLastName(lastName),
                    )
                )
                Unit
            }

            3 -> {
                // A null trip leaves the screen untouched.
                val trip = input as FMTrip?
                if (trip != null) {
                    val type = trip.type
                    val fragment = owner as TripDetailFragment
                    fragment.binding?.apply {
                        // Both buttons are reset to grey first, so only the trip's type ends up
                        // blue. BUSINESS marks the secondary button, PRIVATE marks the primary,
                        // and a null type leaves both grey.
                        primaryButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
                        secondaryButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
                        when (type) {
                            FMTrip.Type.BUSINESS -> secondaryButton.setTextAppearance(R.style.MultiButtonBlue)
                            FMTrip.Type.PRIVATE -> primaryButton.setTextAppearance(R.style.MultiButtonBlue)
                            null -> {}
                        }
                    }
                    val distanceKm = trip.privateDetourDistanceKm.toString()
                    // % 1 == 0.0 tests for a whole number. 12.0 goes through integerFormat, while
                    // 3.5 keeps its toString form "3.5".
                    val formattedDistance = if (trip.privateDetourDistanceKm % 1 == 0.0) {
                        fragment.integerFormat.format(trip.privateDetourDistanceKm)
                    } else {
                        distanceKm
                    }
                    val context = payload as Context
                    fragment.binding?.descriptionText?.text = context.getString(
                        R.string.tripregistration_distance,
                        formattedDistance
                    )
                    val distance = trip.distanceKm
                    // The listener is attached only while the view binding and the hosting
                    // activity both exist.
                    if (fragment.binding != null && fragment.activity != null) {
                        val listener = DetourEditClickListener(fragment, context, formattedDistance, distance)
                        fragment.binding?.backButton?.setOnClickListener(listener)
                    }
                    fragment.binding?.apply {
                        inputField.setText(trip.note)
                    }
                    fragment.updateDetourCost(trip)
                }
                Unit
            }

            else -> {
                input as Boolean
                // The Boolean input is only checked by the cast and is otherwise ignored. The
                // callback receives the fixed FuelType held in payload.
                val callback = owner as (FuelType) -> Unit
                callback.invoke(payload as FuelType)
                Unit
            }
        }
    }
}
