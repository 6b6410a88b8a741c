package app.valmelix.data

import kotlinx.coroutines.flow.Flow

/**
 * The stored border crossings: per country, whether the user switched the crossing dialog off.
 */
class BriviNoRepository(private val dao: BriviNoDao) {

    /** The crossings switched off; the main screen shows no sheet for these countries. */
    val borderCrossings: Flow<List<BriviNo>> = dao.getDisabledCrossings()

    /** The crossing stored for [countryId], or null when there is none. */
    suspend fun get(countryId: Int): BriviNo? = dao.getByCountryId(countryId)

    /** Stores [briviNo], replacing the row its country had. */
    suspend fun save(briviNo: BriviNo) {
        dao.insert(briviNo)
    }
}
