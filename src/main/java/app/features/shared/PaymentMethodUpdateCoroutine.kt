/*
 * Loads the initial customer into the payment-method view model's form and state, then starts the
 * kpn pay availability check.
 */
package app.features.shared

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class PaymentMethodUpdateCoroutine(
    private val viewModel: PaymentMethod4411ViewModel
) : suspend (CoroutineScope) -> Unit {
    /** The form the callers launch it in: the launch's completion comes last and is not kept. */
    constructor(viewModel: PaymentMethod4411ViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.customerRepository
            .fetchInitialCustomer()
            .onSuccess { customer ->
                viewModel.updateFormState(customer)
                viewModel.applyCustomer(customer)
            }

        // Launched in the view model's scope, so run returns without waiting for the check, and
        // the check runs even when the customer fetch failed.
        viewModel.viewModelScope.launch {
            UpdateKpnPayAvailabilityCoroutine(viewModel).run()
        }
    }
}
