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
    val countryRepository: CountryListHolder
) : ViewModel() {
    /**
     * The default list is shown until the first fetch completes. Every entry starts enabled, and
     * loading starts true, so the switches begin disabled.
     */
    data class DisabledCountriesUiState(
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
        val loading: Boolean = true
    )

    val mutableState = MutableStateFlow(DisabledCountriesUiState())
    val uiState = mutableState.asStateFlow()

    fun toggleCountry(country: BriviNo) {
        // loading is set before the launch, so the switches are disabled at once.
        mutableState.update { it.copy(loading = true) }
        viewModelScope.launch {
            onToggleDisabledCountry(this@DisabledCountriesViewModel, country)
        }
    }

    /**
     * The initial fetch replaces the default flags and clears loading.
     */
    init {
        viewModelScope.launch {
            fetchCountries(this@DisabledCountriesViewModel)
        }
    }
}
