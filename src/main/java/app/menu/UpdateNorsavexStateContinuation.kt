/*
 * Replaces the temporarily saved licence plates after fetching the customer. When the user account
 * has norsavex enabled, the customer's norsavex-enabled plates are saved. A failed customer fetch
 * or a disabled account saves an empty list.
 */
package app.menu

import nl.talririx.parking.domain.model.LicensePlateNew

class UpdateNorsavexStateContinuation(private val viewModel: MenuViewModel) {
    suspend fun invoke() {
        val context = viewModel.application
        // This empty list is what gets saved whenever the plates should be cleared.
        val licensePlateList = emptyList<LicensePlateNew>()
        viewModel.customerRepository.fetchCustomer(null).onFailure {
            LicensePlateNew.saveLicensePlatesTemp(context, licensePlateList)
        }.onSuccess { customer ->
            if (viewModel.userAccountState.value?.isNorsavexEnabled == true) {
                // Only norsavex-enabled plates are kept. If fetching the plates fails, nothing is
                // saved here.
                viewModel.licensePlateRepository.fetchLicensePlates(customer).onSuccess {
                    LicensePlateNew.saveLicensePlatesTemp(
                        context,
                        it.filter { plate -> plate.norsavexEnabled })
                }
            } else {
                // This branch is also reached when userAccountState has no value yet, because null
                // is not equal to true.
                LicensePlateNew.saveLicensePlatesTemp(context, licensePlateList)
            }
        }
    }
}
