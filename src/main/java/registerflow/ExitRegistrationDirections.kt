package registerflow

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R

/** Leaves the register flow for the parking screen; [registrationCompleted] tells it how it ended. */
data class ExitRegistrationDirections(val registrationCompleted: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_parkingRegister_to_parkingHome
    override val arguments: Bundle get() = Bundle().apply { putBoolean("registrationCompleted", registrationCompleted) }
}
