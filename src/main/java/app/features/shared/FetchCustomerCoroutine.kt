/*
 * Marks the payment-method screen state as loading, then fetches the customer for the stored
 * customer number and returns the repository's Result as it is.
 */
package app.features.shared

import nl.talririx.parking.domain.model.Customer

internal class FetchCustomerCoroutine(
    private val viewModel: PaymentMethod4411ViewModel
) {
    suspend fun run(): Result<Customer> {
        val currentState = viewModel.uiStateFlowSource.value
        viewModel.uiStateFlowSource.value =
            PaymentMethod4411ViewModel.UiState.copyWithLoading(currentState, true)

        val customerNumber =
            viewModel.customerRepository
                .getCustomerNumber()
        return viewModel.customerRepository.fetchCustomer(customerNumber = customerNumber)
    }
}
