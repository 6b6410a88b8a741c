package app.core.ui.fragments.parking.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R

/**
 * The payment picker's route to the SEPA screen. Its caller passes the parking context (zone, plate
 * and time fields, and a list index); the picker has none to give, and the SEPA screen reads no
 * arguments, so none are put in the bundle.
 */
data class AddPaymentSepaArgs(
    val zone: String?,
    val zoneName: String?,
    val licensePlate: String?,
    val startTime: String?,
    val endTime: String?,
    val index: Int,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_parkingPaymentFragment_to_parkingAddSepaFragment

    override val arguments: Bundle
        get() = Bundle()
}
