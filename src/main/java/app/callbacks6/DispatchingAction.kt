/*
 * Routes a parameterless callback to one of several fixed actions chosen by an integer code, so
 * one class can stand in for many small lambdas. The constructor pairs a target object with that
 * code. invoke casts the target to the type its branch expects and then acts on it: it may start a
 * screen, write preferences, refresh a view model, subscribe a view to speed advice or build a map
 * source. Most branches return Unit, but two return a value the caller uses. If the target's type
 * does not match its code, the cast throws ClassCastException when invoke runs.
 */
package app.callbacks6

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.dispatch3.AlertedReportsMapController
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import com.google.android.gms.maps.model.LatLng
import nl.talririx.R
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.fmcore.models.eventbuses.cits.busVRISpeedAdvice
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.enums.SignalScreens
import nl.talririx.views.SpeedAdviceView
import org.maplibre.android.style.sources.GeoJsonSource
import settings.advanced.ExtraSettingsViewModel
import settings.advanced.TroubleshootViewModel
import settings.sound.SpeechAndSoundPacksViewModel
import settings.warnings.WarningsSettingsViewModel
import app.map.incidents.TestMeisterViewModel
import text.Analytics
import org.maplibre.geojson.FeatureCollection

/**
 * kind picks the branch and is never checked against target. Any code outside 0 to 11 falls
 * through to the else branch.
 */
class DispatchingAction(val target: Any, val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> { // SpeedAdviceView
                val v = target as SpeedAdviceView
                v.visibility = View.GONE
                val disposable = busVRISpeedAdvice.subscribe(v::onSpeedAdvice)
                // The subscription is kept in the view's disposables, so it is disposed together
                // with the view's other subscriptions.
                v.disposables.add(disposable)
                Unit
            }
            1 -> { // ExtraSettingsViewModel
                val preference = PreferenceKeys.lockedMapStyle
                val viewModel = target as ExtraSettingsViewModel
                // The locked map style flag is cleared before updateUIState, so the refreshed
                // state reads the new value.
                preference.putBoolean(viewModel.application, false)
                viewModel.updateUIState()
                Unit
            }
            2 -> { // TroubleshootViewModel
                val ctx = (target as TroubleshootViewModel).application
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context is the application, not
                    // an Activity. If no app handles the battery optimisation screen, the general
                    // settings screen opens instead.
                    ctx.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (t: ActivityNotFoundException) {
                    ctx.startActivity(Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                Unit
            }
            3 -> { // achievement register button
                val v = target as View
                Analytics.logEvent(
                    v.context,
                    "achievement_action_register_button_tapped",
                    emptyMap()
                )
                val intent = Intent(v.context, OnboardingActivity::class.java)
                // The key and value strings must match what OnboardingActivity reads from its
                // extras.
                intent.putExtra("extra_navigate_to", "navigate_to_register")
                v.context.startActivity(intent)
                Unit
            }
            4 -> { // AlertedReportsMapController
                val v = target as AlertedReportsMapController
                // Returns a new GeoJSON source with no features. Its id is the controller's layer
                // prefix plus a fixed suffix; for example, the prefix "alerts" gives
                // "alerts-wdw-line-source".
                GeoJsonSource(v.layerPrefix + "-wdw-line-source", FeatureCollection.fromFeatures(ArrayList()))
            }
            5 -> {
                val ctx = target as Context
                Toast.makeText(ctx, "Back", Toast.LENGTH_SHORT).show()
                Unit
            }
            6 -> {
                // Runs the wrapped callback, drops its result and returns Unit.
                val r = target as Function0<*>
                r.invoke()
                Unit
            }
            7 -> { // MainActivity
                val f = target as MainActivity
                PreferenceKeys.motionAutoStart.putBoolean(f, false)
                PreferenceKeys.motionAutoStartBg.putBoolean(f, false)
                PreferenceKeys.fmOneAutoStart.putBoolean(f, false)
                // Turns off five auto-start settings, three through PreferenceKeys and two through
                // AppPrefs, before refreshing the bottom sheet.
                val preference: AppPreference<Boolean> = AppPrefs.bluetoothAutostartBackground
                AppPrefs.setBooleanPref(f, preference, false)
                AppPrefs.setBooleanPref(f, AppPrefs.autoStartBluetooth, false)
                f.bottomSheetViewModel.refresh()
                Unit
            }
            8 -> {
                val f = target as Resources
                // Returns the footer height in pixels, because getDimension applies the display
                // metrics to the dimension resource.
                f.getDimension(R.dimen.footer_height)
            }
            9 -> { // SpeechAndSoundPacksViewModel
                (target as SpeechAndSoundPacksViewModel).refreshSoundState()
                Unit
            }
            10 -> { // TestMeisterViewModel
                val viewModel = target as TestMeisterViewModel
                val points = arrayListOf(
                    LatLng(52.340561, 4.896486),
                    LatLng(52.334194, 4.894594)
                )

                // Passes the two fixed coordinates to setLine in list order.
                viewModel.setLine(points[0], points[1])
                Unit
            }
            11 -> {
                (target as kotlin.jvm.functions.Function0<*>).invoke()
                Unit
            }
            else -> { // WarningsSettingsViewModel
                (target as WarningsSettingsViewModel).playTestSound(SignalScreens.SERVICE_VEHICLE_FLANDERS)
                Unit
            }
        }
    }
}
