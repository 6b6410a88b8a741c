package app.preferences

import android.app.Application
import app.preferences2.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The feature settings the app keeps in its preferences store: an unset setting reads its default,
 * a saved one reads back, also through a second repository on the same store (as the car screen
 * builds its own).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesRepositoryTest {

    @Test
    fun settingsReadDefaultsAndKeepSavedValues() = runBlocking {
        val store = RuntimeEnvironment.getApplication().dataStore
        val settings = PreferencesRepository(store)
        assertEquals(false, settings.fuelPricesEnabled.read())
        assertEquals(35, settings.norsavexTransactionCosts.read())

        settings.fuelPricesEnabled.save(true)
        settings.norsavexTransactionCosts.save(50)

        val again = PreferencesRepository(store)
        assertEquals(true, again.fuelPricesEnabled.read())
        assertEquals(50, again.norsavexTransactionCosts.read())
        assertEquals(false, again.kpnPayEnabled.read())
    }
}
