package resetpassword

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.services.parking.Parking4411Api

/**
 * The new password step's request: sets the typed password for the number with the verified SMS
 * code (Parking4411Api.activatePhone, phone number, code and password; the code names no endpoint
 * for it, so the server is not reached); resetPasswordState tells whether it worked.
 * The last constructor argument is the continuation the compiled coroutine took (null).
 */
class ResetPasswordTask(
    private val viewModel: ParkingOnboardingForgotPasswordViewModel,
    private val nonFormattedPhoneNumber: String,
    private val countryCode: Int,
    private val verificationCode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val number = FormattedPhoneNumber(nonFormattedPhoneNumber, countryCode)
        val response = Parking4411Api.activatePhone(
            viewModel.getApplication(), number.phoneNumber, verificationCode.toInt(), viewModel.password,
        )
        viewModel.resetPasswordState.value =
            response is ResultWrapper.Success.ResponseWithData && response.data.isSuccessful
    }
}
