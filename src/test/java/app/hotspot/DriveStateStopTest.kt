package app.hotspot

import app.drivestate.DriveStateService
import app.location.cache.RoadWarningState
import nl.talririx.Driving
import nl.talririx.fmcore.models.enums.DriveState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live alerts' drive state from the app's start, in a class of its own: the drive it needs
 * starts the app afresh (each test class runs in its own JVM).
 */
@RunWith(RobolectricTestRunner::class)
class DriveStateStopTest {

    /**
     * A moment below 10 km/h amid a drive (one slow fix), then driving on for longer than the 30 s
     * that the app waits before it counts a stop: the live alerts' drive state stays driving.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    fun oneSlowFixAmidTheDriveKeepsItDriving() {
        val drive = Driving()
        try {
            drive.start()
            val driving = { RoadWarningState.driveState == DriveState.DRIVING }
            var at = drive.until(51.0) { driving() }
            assertTrue(RoadWarningState.driveState.toString(), driving())
            // one fix at 5 km/h, which the app takes as the start of a stop
            at = drive.until(at, speed = 1.4f) { DriveStateService.drivingStopTimer != null }
            // on at speed for more than 30 s of real time (the clock of the app's stop timer)
            val since = System.currentTimeMillis()
            val past = { System.currentTimeMillis() - since > 33_000 }
            while (driving() && !past()) at = drive.until(at) { !driving() || past() }
            assertTrue(RoadWarningState.driveState.toString(), driving())
        } finally {
            drive.stop()
        }
    }
}
