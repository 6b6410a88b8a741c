package nl.talririx

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.audio.AppSettingsProvider
import app.notification3.AppNotificationService
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import java.util.Locale
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.services.base.TalririxBaseService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * A drive as the driver makes it: location granted, the app started from the launcher to the main
 * screen, the base service that the main screen starts run as Android runs it, and then GPS fixes
 * through the location manager, one second of driving apart, northwards (along 5.3 E unless told).
 */
class Driving {
    private val app = RuntimeEnvironment.getApplication()
    var service: ServiceController<TalririxBaseService>? = null
        private set
    lateinit var main: MainActivity
        private set

    fun start(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the screen keeps its day colours at any hour (after sunset the night mode would recreate it)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppPrefs.automaticNightmode.key, false).commit()
        main = AppStart.start().reached as MainActivity
        var intent: Intent? = null
        idleUntil {
            generateSequence { shadowOf(app).nextStartedService }.forEach { if (it.component?.className == TalririxBaseService::class.java.name) intent = it }
            intent != null
        }
        // the app's audio queue is up with a speech engine of this run, ready as after its first sound on a phone
        AppSettingsProvider.getInstance(app).recreateTts()
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        ShadowTextToSpeech.addLanguageAvailability(Locale("nl", "NL"))
        service = Robolectric.buildService(TalririxBaseService::class.java, intent!!).create().startCommand(0, 1)
        return main
    }

    /** Drives on from [lat] (along [lng]) at [speed] m/s until [done] holds (at most two kilometres); returns the latitude reached. */
    fun until(lat: Double, speed: Float = 31f, lng: Double = 5.3, done: () -> Boolean): Double {
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var at = lat
        while (!done() && at < lat + 0.018) {
            // the phone's speech engine, with English and Dutch voices, reports itself ready as it does on a device
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
            shadowOf(locations).simulateLocation(Location("gps").apply {
                latitude = at; longitude = lng; bearing = 0f; this.speed = speed; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // the fix's work in the background (tasks, view models) settles
            repeat(10) { if (!done()) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() } }
            at += speed / 111_000.0
        }
        return at
    }

    /** Lets the clock run on, without driving, until [done] holds (at most ten seconds). */
    fun settle(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** What the speech engine was last asked to say. */
    fun spoken(): String? = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText }

    /** All that the speech engine was asked to say, in order. */
    fun spokenTexts(): List<String> = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).spokenTextList }.orEmpty()

    /** Closes the app's service; its tasks stop in the background, given a second. */
    fun stop() {
        service?.destroy()
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // the alerts of this drive would stand before a later test's (the alerts outlive the service)
        AppNotificationService.getInstance(app).let { alerts -> alerts.alertedReports.forEach { alerts.removeReport(it) } }
    }
}

/** Taps the first Compose node of [activity]'s screen that [matches], through its nearest clickable node. */
fun tap(activity: Activity, matches: (SemanticsConfiguration) -> Boolean): Boolean {
    fun find(n: SemanticsNode): SemanticsNode? =
        if (matches(n.config)) generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        else n.children.firstNotNullOfOrNull(::find)
    fun walk(v: View): SemanticsNode? =
        (v as? RootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
    val node = walk(activity.window.decorView) ?: return false
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
    return true
}
