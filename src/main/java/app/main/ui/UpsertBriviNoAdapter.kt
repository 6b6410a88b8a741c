package app.main.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.models.data.country.Country

/**
 * Upserts the border crossing for a country by launching [UpsertBriviNoCoroutine]
 * in the view model's scope.
 */
class UpsertBriviNoAdapter(
    private val viewModel: MainViewModel,
) : (Country, Boolean) -> Unit {
    override fun invoke(
        country: Country,
        open: Boolean,
    ) {
        // The upsert runs after invoke returns and is cancelled together with the view model's
        // scope.
        this.viewModel.viewModelScope.launch {
            UpsertBriviNoCoroutine(this@UpsertBriviNoAdapter.viewModel, country, open).invoke()
        }
    }
}
