package settingspages

import app.valmelix.data.BriviNo
import kotlin.coroutines.Continuation
import nl.talririx.features.valmelix.view.settings.SettingsDisableBriviNoFragment
import nl.talririx.models.listitems.country.CountryPickerListItem

/**
 * Shows the countries crossed lately (warning still on) in the disabled-countries page's second
 * list, one country row each, in the order given. The second constructor argument is the
 * continuation the compiled collector took (null).
 */
class RecentlyPastCountiesCollector(
    private val fragment: SettingsDisableBriviNoFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (List<BriviNo>) -> Unit {
    override suspend fun invoke(countries: List<BriviNo>) {
        fragment.recentlyPastAdapter.setItems(countries.map { CountryPickerListItem(it.countryId, false) })
    }
}
