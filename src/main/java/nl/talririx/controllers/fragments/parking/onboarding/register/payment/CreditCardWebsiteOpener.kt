package nl.talririx.controllers.fragments.parking.onboarding.register.payment

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sydator.CreditCardIntentJob

/**
 * The payment step's credit card choice: the parking website opens at its credit-card page,
 * logged in with the account's web token (CreditCardIntentJob, as the payment screens do). The
 * last constructor argument is the continuation the compiled coroutine took (null).
 */
class CreditCardWebsiteOpener(
    private val fragment: ParkingOnboardingSelectPaymentFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CreditCardIntentJob(fragment.requireContext()) { }.run()
    }
}
