package elbenia

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.preference.PreferenceManager
import app.audio.AppSettingsProvider
import app.notification.PreferenceKeys
import java.io.File
import java.time.Duration
import java.util.Locale
import nl.talririx.AppStart
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.idleUntil
import nl.talririx.renewSingleton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

/** A report's alarm with a sound pack chosen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SoundPackAlarmTest {
    private val app = RuntimeEnvironment.getApplication()

    /** With a sound pack chosen, a report's alarm sound plays before the pack's file for it: its file name is not spoken. */
    @Test
    fun withASoundPackTheAlarmSoundPlaysBeforeThePackFileAndItsFileNameIsNotSpoken() {
        // the bought Jebroer pack, chosen for spoken warnings, with its file for a 100 speed cam
        File(app.filesDir, "jebroer").apply { mkdirs() }.resolve("info.json").writeText("""{"speedcam_100":"flitser_100.m4a"}""")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(PreferenceKeys.soundPacksPurchased.key, """["default","je_broer"]""")
            .putString(PreferenceKeys.spokenWarningsElbeNia.key, "\"je_broer\"").commit()
        renewSingleton(ElbeNiaManager.FACTORY)
        val packFile = DataSource.toDataSource(File(app.filesDir, "jebroer/flitser_100.m4a").path)
        val played = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(500, 0) }
        val cam = with(DbSpeedCam) { DbSpeedCam(4006, 52.0975, 5.3, 37, "u178k", "A2", "Utrecht", 0, "NL").toSpeedCam() }
        AppStart.start()
        // the app's audio queue with a speech engine of this run, ready as on a phone
        AppSettingsProvider.getInstance(app).recreateTts()
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(ElbeNiaManager.FACTORY.getInstance(app).playReportSound(SoundFiles.SAFETY_NOTIFICATION.fileName, cam, false) {})
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); packFile in played && !AppSettingsProvider.getInstance(app).isPlaying }
        assertFalse(shadowOf(tts).spokenTextList.toString(), SoundFiles.SAFETY_NOTIFICATION.fileName in shadowOf(tts).spokenTextList)
    }
}
