package app.valmelix.data

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.talririx.features.valmelix.model.BriviNoDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The border-crossing store behind the crossing dialog: a country without a row has no stored
 * choice, switching the dialog off for a country stores it, and that country is then among the
 * disabled crossings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BriviNoRepositoryTest {

    @Test
    fun storesTheDisabledChoicePerCountry() = runBlocking {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BriviNoDatabase::class.java, "briviNo").build()
        val repository = BriviNoRepository(database.briviNoDao())

        assertNull(repository.get(2))

        repository.save(BriviNo(2, false, 1000L))
        repository.save(BriviNo(2, true, 2000L))
        repository.save(BriviNo(3, false))

        val stored = repository.get(2)!!
        assertTrue(stored.disabled)
        assertEquals(2000L, stored.timeOfCrossingBorder)
        assertEquals(listOf(2), database.briviNoDao().getDisabledCrossings().first().map { it.countryId })
        database.close()
    }
}
