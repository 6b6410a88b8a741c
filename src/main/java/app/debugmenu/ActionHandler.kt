/*
 * Turns one constructor-chosen integer into a single callback that updates a service, view, map
 * overlay, task, activity or semantics receiver. Each call casts both target and args to the types
 * its kind expects, so a mismatched pair throws ClassCastException. Most branches return Unit; the
 * keep-screen-on branch returns its dispose registration. Kinds that are not listed all fall to
 * the last branch.
 */
package app.debugmenu

import android.location.Location
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import app.hotspot.SpeedCamTask
import app.dispatch3.UserPinMapOverlay
import app.tasks.NightmodeTask
import app.ui.ActionDialog
import app.core.AppPrefs
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.ble.BleDeviceHelper
import app.semantics.paddingValues
import app.map.controller.MapController
import app.coroutines.CoroutineLauncher
import app.concurrency.ApplicationScope
import app.helpers.Animations
import app.dialogs.DialogActionHandler
import about.AboutViewModel
import about.AboutCitsEnvState
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.controllers.activities.about.AboutActivity
import nl.talririx.services.autostart.AutoStartDetectionService
import nl.talririx.views.nightmode.NightmodeFrameLayout

// One callback type for several call sites; [kind] selects the behaviour applied to [target].
class ActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(args: Any?): Any? {
        // kind is fixed at construction, so every call on one instance takes the same branch.
        return when (kind) {
            // Charging state changed: forward the last known motion status, if any
            0 -> {
                // The motion status comes from BleDeviceHelper rather than from args, so the cast
                // only enforces the argument type.
                args as TalririxDeviceChargingState
                val motionStatus = BleDeviceHelper.motionStatus
                // Null means no status is known yet, so nothing is forwarded.
                if (motionStatus != null) {
                    (target as AutoStartDetectionService).onDeviceMotionStatusChanged(motionStatus)
                }
                Unit
            }
            // Invert the flag before delegating
            1 -> { val d = !(args as Boolean); (target as (Boolean) -> Unit)(d); Unit }
            // NightmodeFrameLayout lambda body
            2 -> { (target as NightmodeFrameLayout).setNightmodeActive(args as Boolean); Unit }
            // Keep the screen on while the effect is active
            3 -> {
                val scope = args as DisposableEffectScope
                val view = target as View
                view.keepScreenOn = true
                // The DisposableEffectResult returned here becomes the result of invoke, and the
                // flag is reset when the effect leaves composition or restarts.
                scope.onDispose { view.keepScreenOn = false }
            }
            4 -> {
                val location = args as Location
                // invoke returns Unit at once without waiting for the launched location update.
                CoroutineLauncher.launch(
                    ApplicationScope,
                    SpeedCamTask.LocationUpdateCoroutine(target as SpeedCamTask, location),
                )
                Unit
            }
            // Move the marker only when the location actually changed
            5 -> {
                val loc = args as Location
                val marker = target as UserPinMapOverlay
                if (marker.lastLocation != loc) {
                    // lastLocation is stored before the pin moves, so an equal fix arriving next
                    // skips updatePinPosition.
                    marker.lastLocation = loc
                    marker.updatePinPosition(loc.latitude, loc.longitude)
                }
                Unit
            }
            6 -> {
                val darkMode = args as Boolean
                val task = target as NightmodeTask
                // The flag is set before refresh so that refresh reads the new value.
                task.androidAutoDark = darkMode
                task.refresh()
                Unit
            }
            // Store the selected CITS base URL and ask for a restart
            7 -> {
                // A null selection stores a null name and a state holding null.
                val url = args as CITSBaseURL?
                val about = target as AboutActivity
                val vm: AboutViewModel = about.licenseViewModel.value
                // The preference keeps the enum constant's name, so renaming a constant changes
                // which stored values match.
                AppPrefs.citsBaseUrl.save(vm.context, url?.name)
                // The view model state is updated only after the preference has been saved.
                vm.state.value = AboutCitsEnvState(url)

                // Show restart dialog
                val dialog = ActionDialog(
                    activityContext = about,
                    title = about.getString(R.string.common_restart),
                    message = about.getString(R.string.common_restart_msg),
                    closeOnAction = true,
                    positiveText = about.getString(R.string.action_ok),
                    negativeText = about.getString(R.string.cancel),
                    listener = DialogActionHandler(about, 0)
                )
                // Only this dialog reaches DialogActionHandler; the new URL is already saved
                // whichever button the user picks.
                dialog.show()
                Unit
            }
            8 -> {
                val visible = args as Boolean
                Animations.setVisible(
                    ((target as HUDActivity).binding as HudBindingHolder).inc_hud.clMyRootContainer,
                    visible,
                    false,
                )
                Unit
            }
            9 -> {
                val receiver = args as SemanticsPropertyReceiver
                receiver.contentDescription = "add license plate button"
                // The padding is read from the state each time semantics are built, so it reflects
                // the current value.
                receiver.paddingValues = (target as MutableState<*>).value as PaddingValues
                Unit
            }
            // Failure of the camera idle job: forget it
            else -> {
                // Null also passes this cast, so the job reference is cleared whether or not a
                // throwable arrives.
                args as Throwable?
                (target as MapController).cameraIdleJob = null
                Unit
            }
        }
    }
}
