/*
 * Another set of actions picked by an integer kind, each casting the untyped target to the type
 * its branch needs. Some branches build objects such as a Bluetooth manager, a sound pack, an
 * empty GeoJSON source or an overlay, and return them. Others change UI state, show a test police
 * warning, or call a callback, and return Unit. Kind 10 returns a stored setting, and any kind
 * above 10 invokes the target as a ContainerTouchListener.
 */
package app.debugmenu

import alerts2.AlertManager
import android.content.pm.ActivityInfo
import android.view.View
import org.maplibre.geojson.FeatureCollection
import animation.AnimationUtils
import app.services.ServiceLocator
import app.dispatch3.MapOverlayManager
import app.dispatch3.TrafficJamOverlay
import app.features.shared.Activate4411ViewModel as ActivationViewModel
import app.map.incidents.TestMeisterViewModel
import app.navigation4.BridgeOpeningsWarningType
import app.notification.PreferenceKeys
import app.popup.SoundOffDialog
import gestures.ContainerTouchListener
import mapoverlay.OverlayManager
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.managers.bluetooth.BluetoothDevicesManager
import nl.talririx.models.data.elbenia.ElbeNia
import nl.talririx.models.enums.SoundPacks
import nl.talririx.services.autostart.AutoStartDetectionService
import org.maplibre.android.style.sources.GeoJsonSource
import elbenia.ElbeNiaManager

class DebugActions(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> BluetoothDevicesManager.Companion.getInstance(target as AutoStartDetectionService)
        1 -> ElbeNia(
            (target as ElbeNiaManager).context,
            SoundPacks.JE_BROER,
        )
        2 -> {
            (target as SignalViewModel).laneIndexState.value = -1
            Unit
        }
        3 -> {
            (target as SoundOffDialog).controller.dismiss()
            // target is already smart-cast to SoundOffDialog by the cast above; after dismissal,
            // orientation returns to SCREEN_ORIENTATION_USER, so the user's rotation preference
            // applies again.
            target.activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_USER
            Unit
        }
        // The new source starts with an empty feature collection, so nothing draws from it until
        // features are set.
        4 -> GeoJsonSource(
            (target as MapOverlayManager).firstSourceId,
            FeatureCollection.fromFeatures(ArrayList()),
        )
        5 -> (target as TrafficJam).icon
        6 -> TrafficJamOverlay((target as OverlayManager).appContext)
        7 -> {
            val vi = target as TestMeisterViewModel
            // The app settings are read before the notification is shown.
            ServiceLocator.getAppSettings()
            // The notification is built with fixed coordinates, a POLICE type and a title marked
            // TEST, then passed with the flag true.
            AlertManager.showEarlyWarningNotification(
                vi.application.getApplicationContext(),
                EarlyWarningNotification().apply {
                    latitude = 51.84733
                    longitude = 5.11475
                    type = EarlyWarningTypeEnum.POLICE
                    title = "TEST Police"
                },
                true,
            )
            Unit
        }
        8 -> {
            (target as View).apply {
                // Resetting translationY first makes the animation start from the view's laid-out
                // position, not from an earlier offset.
                translationY = 0f
                AnimationUtils.animate(this, "animateVisible")
            }
            Unit
        }
        9 -> {
            (target as (BridgeOpeningsWarningType) -> Unit).invoke(
                BridgeOpeningsWarningType.INSTANCE,
            )
            Unit
        }
        10 -> {
            // This branch returns the value read from the activation preference for the view
            // model's application, not Unit.
            PreferenceKeys.activationSetting
                .get(
                    (target as ActivationViewModel).application,
                )
        }
        else -> {
            (target as ContainerTouchListener).invoke()
            Unit
        }
    }
}
