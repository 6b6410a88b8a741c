package parkingpayment

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the customer's card into the credit-card screen's state. */
class LoadCreditcardCoroutine(
    private val viewModel: ParkingCreditcardAddedViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadCreditcard()
}
