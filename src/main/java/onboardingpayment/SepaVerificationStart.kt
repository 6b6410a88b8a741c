package onboardingpayment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import nl.talririx.parking.di.ParkingModule
import settings.AppSettings

/**
 * The register payment step's SEPA choice: the parking account starts a payment verification
 * (ParkingApiService.paymentVerification); its id is kept (AppSettings.pendingPaymentVerification)
 * for the SEPA step, which fetches the verified IBAN with it, and its page opens in the browser.
 * The last constructor argument is the continuation the compiled coroutine took (null).
 */
class SepaVerificationStart(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val verification = runCatching { ParkingModule.provideParkingApi(context).paymentVerification() }
            .onFailure {
                if (it is CancellationException) throw it
                Log.w("SepaVerificationStart", "Payment verification request failed", it)
            }
            .getOrNull()?.body() ?: return
        AppSettings.pendingPaymentVerification.set(context, verification.id)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(verification.url)))
    }
}
