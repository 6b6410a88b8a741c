package app.valmelix.data

import kotlinx.coroutines.flow.Flow

/**
 * The countries whose border crossing the user has seen: one row per country, with whether its
 * crossing sheet is switched off (disabled).
 */
class BriviNoRepository(private val dao: BriviNoDao) {

    /** The crossings switched off; the main screen shows no sheet for these countries. */
    val borderCrossings: Flow<List<BriviNo>> = dao.getDisabledCrossings()

    suspend fun get(countryId: Int): BriviNo? = dao.getByCountryId(countryId)

    /** Stores the crossing, replacing the one of the same country. */
    suspend fun save(briviNo: BriviNo) = dao.insert(briviNo)
}
