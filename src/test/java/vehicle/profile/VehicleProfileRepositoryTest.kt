/*
 * A Robolectric test that builds VehicleProfileRepository on the real Application, stores a car
 * profile and then a truck profile as active, and reads back which profile is active and which is
 * the trip-logging one.
 */
package vehicle.profile

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The vehicle profiles the app opens: profiles are stored per kind, the one made active is the
 * only one marked, and the trip-logging profile is found among them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleProfileRepositoryTest {

    @Test
    fun storesProfilesAndSwitchesTheActiveOne() = runBlocking {
        val repository = VehicleProfileRepository(RuntimeEnvironment.getApplication())
        val car = CarVehicleProfile(make = "Opel", licensePlate = "12ABC3", isTalveRaProfile = true)
        val truck = TruckVehicleProfile(make = "DAF", axles = 3, truckVehicleType = TruckVehicleType.LHV)

        // The order matters: the car is made active first and the truck second, so the truck must
        // come back as active, and the second call must take the mark off the car.
        repository.setActiveProfile(car)
        repository.setActiveProfile(truck)

        // withContext runs getActiveProfile on Dispatchers.IO and waits for it before the asserts.
        val active = withContext(Dispatchers.IO) { repository.getActiveProfile() }
        assertTrue(active is TruckVehicleProfile)
        // After the cast, Kotlin smart-casts active to TruckVehicleProfile, so the next line reads
        // axles without a second cast.
        assertEquals(TruckVehicleType.LHV, (active as TruckVehicleProfile).truckVehicleType)
        assertEquals(3, active.axles)
        // The car is the only profile built with isTalveRaProfile = true, and its plate shows that
        // this profile is the one returned.
        val logging = repository.getVehicleProfile() as CarVehicleProfile
        assertEquals("12ABC3", logging.licensePlate)
        // It is false even though the car was once active, because the truck's activation moved
        // the mark.
        assertEquals(false, logging.isDefault)
    }
}
