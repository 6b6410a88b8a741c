package passwordreset

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.di.ParkingModule

/**
 * The forgot-password phone step's request: the account repository asks for an SMS code for the
 * number (the enable call with the number alone); resetCodeLiveData tells whether it went out.
 * The last constructor argument is the continuation the compiled coroutine took (null).
 */
class SendResetCodeCoroutine(
    private val viewModel: ForgotPasswordViewModel,
    private val nonFormattedPhoneNumber: String,
    private val countryCode: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.getApplication<android.app.Application>()
        val repository = ParkingModule.provideAccountRepository(context)
        val result = repository.activatePhoneNumber(FormattedPhoneNumber(nonFormattedPhoneNumber, countryCode))
        viewModel.resetCodeLiveData.value = result.isSuccess
    }
}
