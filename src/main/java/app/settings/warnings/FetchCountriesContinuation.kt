/*
 * Refreshes the disabled-countries UI state: it marks the state as loading, copies each country's
 * disabled flag from the stored record with the same country id, then publishes the list with
 * loading cleared.
 */
package app.settings.warnings

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchCountries(viewModel: DisabledCountriesViewModel) {
    viewModel.mutableState.value = DisabledCountriesViewModel.DisabledCountriesUiState(viewModel.mutableState.value.allCountries, loading = true)
    val updated = viewModel.uiState.value.allCountries.toMutableList()
    updated.forEach {
        val crossing = viewModel.countryRepository.repository.getByCountryId(it.countryId)
        // Countries with no stored record keep their current disabled flag.
        if (crossing != null) {
            it.disabled = crossing.disabled
        }
    }
    viewModel.mutableState.value = DisabledCountriesViewModel.DisabledCountriesUiState(updated, loading = false)
}
