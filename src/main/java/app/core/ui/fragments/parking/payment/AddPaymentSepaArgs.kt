package app.core.ui.fragments.parking.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R

/**
 * The payment picker's route to the SEPA screen, with the name-and-address values known so far
 * (none from the picker; country -1 when none is chosen).
 */
data class AddPaymentSepaArgs(
    val firstName: String?,
    val lastName: String?,
    val street: String?,
    val houseNumber: String?,
    val city: String?,
    val country: Int,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_parkingPaymentFragment_to_parkingAddSepaFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("firstName", firstName)
            putString("lastName", lastName)
            putString("street", street)
            putString("houseNumber", houseNumber)
            putString("city", city)
            putInt("country", country)
        }
}
