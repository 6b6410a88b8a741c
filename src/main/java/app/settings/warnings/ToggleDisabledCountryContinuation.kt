/*
 * Flips a country's disabled flag in the repository, inserting a record if none exists for its id,
 * then reloads the screen state.
 */
package app.settings.warnings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.valmelix.data.BriviNo

internal suspend fun CoroutineScope.onToggleDisabledCountry(viewModel: DisabledCountriesViewModel, briviNo: BriviNo) {
    val countryId = briviNo.countryId
    if (viewModel.countryRepository.repository.getByCountryId(countryId) == null) {
        viewModel.countryRepository.repository.insert(BriviNo(countryId, !briviNo.disabled))
    } else {
        // The update path keeps the passed crossing time. The insert path passes none.
        viewModel.countryRepository.repository.update(
            BriviNo(
                briviNo.countryId,
                !briviNo.disabled,
                briviNo.timeOfCrossingBorder
            )
        )
    }
    // Launched on the view model scope, so this returns without waiting for the reload.
    viewModel.viewModelScope.launch {
        fetchCountries(viewModel)
    }
}
