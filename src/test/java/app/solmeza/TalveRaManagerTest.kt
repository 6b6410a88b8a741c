package app.solmeza

import android.location.Location
import android.os.Looper
import app.location4.speedLocation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Trip logging while driving: once started, the trip manager follows the app's location updates
 * and counts the drive as a trip only after more than 150 m from its first fix.
 */
@RunWith(RobolectricTestRunner::class)
class TalveRaManagerTest {

    private fun drive(latitude: Double) {
        speedLocation.post(Location("gps").apply { this.latitude = latitude; longitude = 5.0 })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun driveCountsAsATripOnlyPastTheMinimumDistance() {
        TalveRaManager.getInstance(RuntimeEnvironment.getApplication()).start()
        shadowOf(Looper.getMainLooper()).idle()

        drive(52.0000)
        drive(52.0009) // 100 m on
        assertFalse(TalveRaManager.minimumDistanceReached)

        drive(52.0018) // 200 m from the first fix
        assertTrue(TalveRaManager.minimumDistanceReached)
    }
}
