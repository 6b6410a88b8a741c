package onboarding

import kotlin.coroutines.Continuation
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingSelectPaymentFragment

/**
 * Hears the payment step's state: a customer who already has a payment method, and did not open
 * the step to change it (goToPaymentMethod), has no payment step to take: the register flow ends
 * at the parking end screen.
 */
class StepStateCollector(
    private val fragment: ParkingOnboardingSelectPaymentFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Boolean?) -> Unit {
    override suspend fun invoke(hasPaymentMethod: Boolean?) {
        if (hasPaymentMethod == true && !(fragment.`navArgs$delegate`.value as SelectPaymentArgs).goToPaymentMethod) {
            fragment.openParkingEnd()
        }
    }
}
