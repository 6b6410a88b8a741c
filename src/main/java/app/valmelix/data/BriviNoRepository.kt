package app.valmelix.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The stored border crossings: per country, whether the user switched the crossing dialog off.
 */
class BriviNoRepository(private val dao: BriviNoDao) {

    /** The crossings switched off; the main screen shows no sheet for these countries. */
    val borderCrossings: Flow<List<BriviNo>> = dao.getDisabledCrossings()

    /** Where [disabledCountries] and [recentlyPastCountries] are shared; they read only while collected. */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** [borderCrossings] as the view-based disabled-countries page lists them (empty until read). */
    @JvmField
    val disabledCountries: StateFlow<List<BriviNo>> = borderCrossings.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    /** The countries crossed whose crossing dialog is still on, the latest crossing first. */
    @JvmField
    val recentlyPastCountries: StateFlow<List<BriviNo>> = dao.getRecentCrossings().stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    /** The crossing stored for [countryId], or null when there is none. */
    suspend fun get(countryId: Int): BriviNo? = dao.getByCountryId(countryId)

    /** Stores [briviNo], replacing the row its country had. */
    suspend fun save(briviNo: BriviNo) {
        dao.insert(briviNo)
    }
}
