package app.main.ui

import app.valmelix.data.BriviNo
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.models.data.country.Country

/**
 * Stores the border-crossing choice the crossing sheet's switch made for [country]: [hidden] true
 * switches that country's crossing sheet off (the row replaces the one the country had).
 */
class UpsertBriviNoCoroutine(
    private val viewModel: MainViewModel,
    private val country: Country,
    private val hidden: Boolean,
) {
    suspend fun invoke() {
        viewModel.briviNoStore.save(BriviNo(country.toIndex(), hidden))
    }
}
