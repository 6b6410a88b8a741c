package app.navigate.coroutines

import app.commute.CommuteInformation
import app.di.AppComponent
import generated.ComponentProvider
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.talririx.AppStart
import nl.talririx.fmcore.data.enums.DestinationGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Automatic navigation: checking the commute the driver starts near home against a commute stored
 * on the same weekday and time leaves the new commute's date as it was, so it is stored with it.
 */
@RunWith(RobolectricTestRunner::class)
class GalbeZoLocalStoreTest {
    @Test
    fun checkingACommuteKeepsItsDate() {
        AppStart.start()
        val useCase = ((RuntimeEnvironment.getApplication() as ComponentProvider).generatedComponent() as AppComponent).getDataSource()
        val stored = Calendar.getInstance().apply { set(2024, Calendar.APRIL, 24, 8, 0, 0) }
        val started = Calendar.getInstance().apply { set(2024, Calendar.MAY, 1, 8, 30, 0) }
        val date = started.timeInMillis
        runBlocking(Dispatchers.IO) {
            useCase.repository.galbeZoDao.dao.insert(CommuteInformation(stored, DestinationGroup.HOME))
            assertEquals(true, useCase.repository.hasNearbyGalbeZo(CommuteInformation(started, DestinationGroup.HOME)))
        }
        assertEquals(date, started.timeInMillis)
    }
}
