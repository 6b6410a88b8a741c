package phonenumber

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.controllers.fragments.parking.payment.ParkingPhoneNumberViewModel

/** Loads the parking account's phone number into the view model; a failed fetch leaves it empty. */
class LoadPhoneNumberJob(
    private val viewModel: ParkingPhoneNumberViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.phoneNumberSource.fetchPhoneNumber().onSuccess { viewModel.mutablePhoneNumber.postValue(it) }
    }
}
