package app.db.incidents

import android.app.Application
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The live-alert incidents store the map overlays read: a country's refresh replaces only its own
 * source's rows, the type query leaves out the road-works types and matches the geohash as a
 * prefix, and road works are found by prefix or by a connected level-five hash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncidentDaoTest {

    private fun incident(id: String, type: Int, source: Int, deep: String, connected: List<String> = emptyList()) =
        IncidentDto(
            id, 52.0, 5.0, null, null, null, null, null, "[]", 31, deep.take(5), type, emptyList(),
            null, 0, false, true, null, null, null, source, deep, connected,
        )

    @Test
    fun replacesPerSourceAndQueriesByTypeAndGeoHash() = runBlocking {
        val dao = DbReportsDatabase.getInstance(RuntimeEnvironment.getApplication()).incidentDao()
        dao.insertIncidents(listOf(incident("old", 5, 0, "u17ab"), incident("other", 5, 1, "u17ac")))

        dao.replaceIncidentsForCountry(
            listOf(
                incident("jam", 5, 0, "u17ad"),
                incident("far", 5, 0, "u18aa"),
                incident("works", 1, 0, "u19aa", listOf("u17ab")),
                incident("off", 7, 0, "u17ae"),
            ),
            31,
        )

        assertEquals(setOf("other", "jam"), dao.getIncidentsByTypeAndGeoHash("u17", listOf(1, 5)).map { it.id }.toSet())
        assertEquals(listOf("works"), dao.getIncidentsByGeoHashPrefixes("u20", "u17ab").map { it.id })
        assertEquals(5, dao.countIncidentsInCountry(31))
    }
}
