package app.settings.warnings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.valmelix.data.BriviNo
import app.countries.inject.CountryListHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DisabledCountriesViewModel @Inject constructor(
    application: Application,
    private val countryRepository: CountryListHolder
) : ViewModel() {
    /**
     * The default list is shown until the first fetch completes. Every entry starts enabled, and
     * isLoading starts true, so the switches begin disabled.
     */
    data class DisabledCountriesUIState(
        val allCountries: List<BriviNo> = listOf(
            BriviNo(0, false),
            BriviNo(1, false),
            BriviNo(13, false),
            BriviNo(23, false),
            BriviNo(12, false),
            BriviNo(34, false),
            BriviNo(9, false),
            BriviNo(33, false),
            BriviNo(37, false),
        ),
        val isLoading: Boolean = true
    )

    private val _uiState = MutableStateFlow(DisabledCountriesUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Rebuilds each entry's disabled flag from the first value the repository flow emits. If the
     * flow completes without a value, listOf(0) is used, so only code 0 is disabled.
     */
    private suspend fun fetchCountries() {
        val list = _uiState.value.allCountries.map { border ->
            val disabledCountries = countryRepository.disabledCountries.map { it }.firstOrNull() ?: listOf(0)
            border.copy(disabled = disabledCountries.contains(border.code))
        }

        /**
         * Clearing isLoading here is the only place the switches are enabled again.
         */
        _uiState.update { it.copy(allCountries = list, isLoading = false) }
    }

    fun toggleCountry(country: BriviNo) {
        // isLoading is set before the launch, so the switches are disabled at once.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            fetchCountries()
        }
    }

    /**
     * The initial fetch replaces the default flags and clears isLoading.
     */
    init {
        viewModelScope.launch {
            fetchCountries()
        }
    }
}
