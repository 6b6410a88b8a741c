package app.hotspot

import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.db.incidents.IncidentDto
import com.google.firebase.FirebaseApp
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import nl.talririx.AccountServer
import nl.talririx.Driving
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.data.model.geohash.GeoHash
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * A Pro driver who switched the speed trap signal off still hears the signal of an animal on the
 * road ahead. (A class of its own: the app keeps the incidents of an earlier drive in the same
 * process.)
 */
@RunWith(RobolectricTestRunner::class)
class AnimalWarningSoundTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    fun anAnimalOnTheRoadSoundsItsSignalWithTheSpeedTrapSignalOff() {
        val account = AccountServer.pro().start().also { assertTrue(it.logIn()) }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppPrefs.signalFlitser.key, false).commit()
        val area = GeoHash.withCharacterPrecision(52.1036, 5.3, 5).toBase32()
        runBlocking {
            DbReportsDatabase.getInstance(app).incidentDao().insertIncidents(listOf(IncidentDto(
                "animal-1", 52.1036, 5.3, 0.0, null, null, null, null, "[]", 31, area, 0x13, emptyList(),
                null, 0, false, true, null, null, null, 0, area, emptyList(),
            )))
        }
        // the sounds played from the app's assets, named by their place in its package
        DataSource.setFileDescriptorTransform { _, offset -> "asset at $offset" }
        val played = CopyOnWriteArrayList<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(500, 0) }
        val signal = app.assets.openFd("audio/" + SoundFiles.SAFETY_NOTIFICATION.fileName).let { DataSource.toDataSource(it.fileDescriptor, it.startOffset, it.length) }
        val drive = Driving()
        try {
            val main = drive.start()
            drive.until(52.09) { main.signalViewModel.signal.value?.originalReport?.id == "animal-1" }
            drive.settle { signal in played }
            assertTrue(played.toString(), signal in played)
        } finally {
            drive.stop()
            account.shutdown()
            DataSource.reset()
            FirebaseApp.clearInstancesForTest()
        }
    }
}
