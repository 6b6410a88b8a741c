/*
 * One two-argument callback class that plays two roles, chosen by `kind`. When `kind` is 0, it
 * reacts to lifecycle events: on resume it asks `BleDeviceManager` to check battery voltage and
 * reloads the stored device version into the view model. For any other kind, both arguments are
 * HMP records; when a bearing pair differs by more than 90, it logs the records and clears the
 * `Ref.ObjectRef` held as `target`. `target` must match the kind in use, or the casts throw
 * `ClassCastException`.
 */
package features.bledevices.composables

import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import app.ble.warnings.DeviceSettingsViewModel
import crashlytics.CrashlyticsLogger
import app.data.hmp.HmpRecord
import app.geo.angleDifference
import logging2.AppLogger
import app.notification.PreferenceKeys
import com.google.gson.Gson
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.managers.ble.BleDeviceManager
import kotlin.jvm.internal.Ref

// kind 0 refreshes the device state on resume; any other kind compares HMP bearings
private class LifecycleAndHmpHandler(private val target: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        when (kind) {
            0 -> {
                // The first argument is ignored for this kind.
                val event = p2 as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        val viewModel = target as DeviceSettingsViewModel
                        val application = viewModel.application
                        BleDeviceManager.getInstance(application).checkBatteryVoltage()
                        val deviceVersionPreference = PreferenceKeys.deviceVersion
                        // The default is serialised with Gson, so a missing key parses back to
                        // `defaultValue` through the same `fromJson` call as a stored one.
                        val json = PreferenceManager.getDefaultSharedPreferences(application)
                            .getString(deviceVersionPreference.key, Gson().toJson(deviceVersionPreference.defaultValue))
                        viewModel.deviceVersion.value = Gson().fromJson(json, FMDeviceVersion::class.java)
                    }
                    else -> {}
                }
            }
            else -> {
                val lastHmp = p1 as HmpRecord
                val hmpSafe = p2 as HmpRecord
                // `&&` binds tighter than `||`, so the bearing1 pair and the bearing2 pair are
                // tested independently. A null on either side skips that pair, and a difference of
                // exactly 90 does not trigger.
                if (hmpSafe.bearing1 != null && lastHmp.bearing1 != null && angleDifference(lastHmp.bearing1!!.toFloat(), hmpSafe.bearing1!!.toFloat()) > 90f || hmpSafe.bearing2 != null && lastHmp.bearing2 != null && angleDifference(lastHmp.bearing2!!.toFloat(), hmpSafe.bearing2!!.toFloat()) > 90f) {
                    // The message shows the bearing2 values, whichever pair triggered the
                    // condition.
                    val logInfo = "HMP LOGS - locateHmpForLocation, hmp = ${lastHmp.bearing2} && ${hmpSafe.bearing2}"
                    AppLogger.getDefaultLogger()?.info(logInfo)

                    // Only `IllegalStateException` from the crash logger is caught and routed to
                    // `AppLogger`; any other exception propagates to the caller.
                    try {
                        CrashlyticsLogger.instance().log(logInfo)
                    } catch (e: IllegalStateException) { AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e) }

                    (target as Ref.ObjectRef<Any?>).element = null
                }
            }
        }
    }
}
