/*
 * Decides whether night mode should be on and publishes each change to
 * RoadWarningState.hmpAlerting, NightmodeBus, DarkThemeFlow and NightmodeActivationTask. onStart
 * registers for preference changes, light-sensor readings and two Android Auto buses. The
 * preference listener, both buses and the 10-second timer each call refresh, while sensor readings
 * only update the stored lux value. refresh either computes the state in priority order (car mode,
 * system night mode, sun times from the last known location, then lux) or, when the automatic
 * preference is off, applies the forced-active preference. applyNightmode publishes only a change,
 * except on the first call after construction or onStop.
 */
package app.tasks

import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.coroutines.CoroutineLauncher
import app.location.cache.RoadWarningState
import app.nightmode.NightmodeSupport
import app.sun.SunTimes
import app.sunmode.SunriseMode
import app.task.BaseTask
import app.util.getSensorManager
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import java.util.Calendar
import java.util.TimeZone
import java.util.TimerTask

class NightmodeTask(private val context: Context) : BaseTask(), OnSharedPreferenceChangeListener,
    SensorEventListener
{
    // Mirrors the automaticNightmode preference; autoModeEnabled mirrors nightmodeForceActive and
    // is used as the state itself while automatic mode is off.
    private var nightmodeFeatureOn = true
    private var autoModeEnabled = false
    // Equals the threshold the lux check uses for the current state. Because that check is a
    // strict less-than, this value alone reads as day until a sensor event arrives.
    private var luxValue = if(RoadWarningState.hmpAlerting) 15F else 12F

    init
    {
        NightmodeSupport()
    }

    var androidAutoConnected = false
    internal var androidAutoDark = false
    // While true, the next applyNightmode publishes even if the state is unchanged or the tutorial
    // flag is unset.
    private var forceUpdate = true

    // Synchronized because the timer thread, the preference listener and the bus callbacks can all
    // call this.
    @Synchronized
    fun refresh()
    {
        if(nightmodeFeatureOn)
        {
            while (true)
            {
                val (active, reason) = computeNightmodeState()
                applyNightmode(reason, active)
                break
            }
        }
        else
        {
            // With automatic mode off, the forced-active preference becomes the state and the
            // sensor and sun times are ignored.
            applyNightmode("Forced by user", autoModeEnabled)
        }
    }

    fun computeNightmodeState(): Pair<Boolean, String>
    {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        when {
            // In car mode, or while Android Auto reports a connection, the dark flag from its bus
            // decides alone.
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR || androidAutoConnected ->
            {
                return Pair(androidAutoDark, "Android Auto")
            }
            // A night UI mode set by the system wins over sun times and lux.
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES -> return Pair(true, "Forced by system")
            else -> {

                // Get the cached last know location and use that to check sunrise / sunset times. In case we have no location at all, neglect the sunset times.

                LocationUtil.getLastKnownLocation(context)?.let {

                    val timeZone = TimeZone.getDefault();

                    val sunTimes = SunTimes(it, timeZone)

                    val today = Calendar.getInstance()
                    // Both times are taken for today in the default time zone. Only before-sunrise
                    // and after-sunset return early; between them, or with no known location, the
                    // lux check decides.
                    val sunrise = SunTimes.withDateOf(sunTimes.calculate(SunriseMode.SUNRISE, today, true), today)
                    val sunset = SunTimes.withDateOf(sunTimes.calculate(SunriseMode.SUNRISE, today, false), today)

                    if( today.before(sunrise) )
                        return Pair(true, "Before sunrise")

                    if( today.after(sunset) )
                        return Pair(true, "After sunset")
                }

                // The threshold depends on the current state. While night mode is on, 13 lux keeps
                // it on (13 < 15); while it is off, 13 lux keeps it off (13 is not < 12). Only
                // readings below 12 or at least 15 switch it.
                val result = luxValue < (if (RoadWarningState.hmpAlerting) 15F else 12F)

                return result to "Lux sensor"
            }
        }
    }

    @Synchronized
    fun applyNightmode(reason: String, active: Boolean)
    {
        // && binds tighter than ||, so a forced update ignores the tutorial flag; otherwise a
        // change is published only after finishedTutorial1 is set.
        if (forceUpdate || RoadWarningState.hmpAlerting != active && AppPrefs.finishedTutorial1.getBoolean(context))
        {
            CrashlyticsLogger.getInstance().log("Nightmode updated: $active")
            RoadWarningState.hmpAlerting = active
            NightmodeBus.getBusNightmodeActive().post(active)
            DarkThemeFlow.update(active)
            // The activation work runs on the main thread.
            CoroutineLauncher.launch(Dispatchers.Main) { NightmodeActivationTask(active, null).invokeSuspend(Unit) }
            CrashlyticsLogger.getInstance().setBoolean("nightmode_active", active)
            forceUpdate = false
            RoadWarningState.hmpAlerting = active
            val message = "[NightmodeTask] Nightmode changed [active: $active] [reason: $reason] [lux value: $luxValue]"
            AppLogger.getDefaultLogger()?.info(message)
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent)
    {
        if(nightmodeFeatureOn && event.sensor.type == Sensor.TYPE_LIGHT && event.values.isNotEmpty())
        {
            // For a light sensor, values[0] is ambient light in lux. It takes effect at the next
            // refresh, at the latest on the next timer tick.
            luxValue = event.values[0]
            NightmodeState._nightModeFlow.value = luxValue
        }
    }

    fun reloadSettings()
    {
        nightmodeFeatureOn = AppPrefs.automaticNightmode.getBoolean(context)
        autoModeEnabled = AppPrefs.nightmodeForceActive.getBoolean(context)
        refresh()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?)
    {
        // Other preference keys are ignored.
        if (AppPrefs.automaticNightmode.key == key || AppPrefs.nightmodeForceActive.key == key)
            reloadSettings()
    }

    override val timerInterval: Long get() = 10*1000 //10 seconds in ms

    // Each access builds a new TimerTask, whose run calls refresh every timerInterval.
    public override val timerTask : TimerTask get() = object : TimerTask()
    {
        @Synchronized
        override fun run()
        {
            refresh()
        }
    }

    public override fun onStart()
    {
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
        reloadSettings()

        //Check for light sensor events.
        val sensorManager = context.getSensorManager()

        // Null on devices without a light sensor.
        val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)

        val subscribe = AndroidAutoEventBus.busAndroidAutoDarkMode.subscribe { event: Boolean ->
            androidAutoDark = event
            refresh()
        }

        // Kept as subscriptions so that unsubscribeToAll in onStop releases them.
        addSubscription(subscribe)
        addSubscription(AndroidAutoEventBus.busAndroidAutoServiceActive.subscribe { connected: Boolean ->
            androidAutoConnected = connected
            refresh()
        })

        refresh()
    }

    public override fun onStop()
    {
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
        val sensorManager = context.getSensorManager()
        sensorManager.unregisterListener(this)
        unsubscribeToAll()
        // Makes the next start publish its first computed state even if it equals hmpAlerting.
        forceUpdate = true
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
