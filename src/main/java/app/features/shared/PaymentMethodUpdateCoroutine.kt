package app.features.shared

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PaymentMethodUpdateCoroutine(
    private val viewModel: PaymentMethod4411ViewModel
) {
    suspend fun run() {
        viewModel.customerRepository
            .fetchInitialCustomer()
            .onSuccess { customer ->
                viewModel.refreshPaymentMethod(customer)
                viewModel.applyCustomer(customer)
            }

        // Launched separately, so run() returns without waiting for the availability check.
        viewModel.viewModelScope.launch {
            UpdateKpnPayAvailabilityCoroutine(viewModel).run()
        }
    }
}
