package app.dao

import android.app.Application
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.model.reports.BaseReportType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rated-reports store the app opens: a rating is kept under the report's id, rating the
 * report again replaces it, and old in-country ratings are purged while newer ones stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatedReportDatabaseTest {

    @Test
    fun storesReplacesAndPurgesRatings() = runBlocking {
        val dao = RatedReportDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).ratedReportDao()
        val now = LocalDateTime.of(2024, 5, 1, 12, 0)

        dao.upsert(RatedItemEntity("cam-1", BaseReportType.SPEED_CAM, 0, now.minusDays(40)))
        dao.upsert(RatedItemEntity("cam-1", BaseReportType.SPEED_TRAP, 0, now.minusDays(40)))
        dao.upsert(RatedItemEntity("jam-2", BaseReportType.TRAFFIC_JAM, 0, now))

        val stored = dao.findById("cam-1") as RatedItemEntity
        assertEquals(BaseReportType.SPEED_TRAP, stored.type)

        val deleted = dao.deleteOlderThanInCountry(now.minusDays(30))
        assertEquals(1, deleted)
        assertNull(dao.findById("cam-1"))
        assertEquals(now, (dao.findById("jam-2") as RatedItemEntity).date)
    }
}
