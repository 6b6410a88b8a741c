package app.cits4

import android.os.Looper
import app.cits2.CitsManager
import app.cits3.CitsServiceImpl
import app.notification.PreferenceKeys
import nl.talririx.AppStart
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The C-ITS service (switched on in the settings) stopped before its start has run on the main
 * thread, as a restart asked for twice in a row does: it stays stopped.
 */
@RunWith(RobolectricTestRunner::class)
class CitsServiceStartStopTest {

    @Test
    fun stopRightAfterStartLeavesTheServiceStopped() {
        val app = AppStart.start().reached!!.application
        PreferenceKeys.citsEnabled.putBoolean(app, true)
        val service = CitsServiceImpl.getInstance(app)
        service.start()
        service.stop()
        // the start's settings are read in the background: give it time to come back
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(CitsManager.serviceRef.get())
    }
}
