package settingspages

import app.valmelix.data.BriviNo
import kotlin.coroutines.Continuation
import nl.talririx.features.valmelix.view.settings.SettingsDisableBriviNoFragment
import nl.talririx.models.listitems.country.CountryPickerListItem

/**
 * Shows the countries whose border-crossing warning is switched off in the disabled-countries
 * page's first list, one country row (flag and name) each. The second constructor argument is the
 * continuation the compiled collector took (null).
 */
class DisabledCountiesCollector(
    private val fragment: SettingsDisableBriviNoFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (List<BriviNo>) -> Unit {
    override suspend fun invoke(countries: List<BriviNo>) {
        fragment.disabledAdapter.setItems(countries.map { CountryPickerListItem(it.countryId, false) })
    }
}
