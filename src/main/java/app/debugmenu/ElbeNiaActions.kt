/*
 * Holds one more action set selected by kind. The branches read the stored Bluetooth pairs, build
 * a sound pack, an empty GeoJSON source or a roadworks layer, open a support page that matches the
 * device version, show a test fire-department warning, or call callbacks. As in the sibling
 * classes, a target whose type does not match the kind throws ClassCastException on invoke.
 */
package app.debugmenu

import alerts2.AlertManager
import org.maplibre.geojson.FeatureCollection
import app.services.ServiceLocator
import app.dispatch3.MapOverlayManager
import app.dispatch3.RoadworksLayer
import app.map.incidents.TestMeisterViewModel
import app.navigation4.OpenVmsSetting
import app.notification.PreferenceKeys
import app.notification.StringParser
import app.ble.warnings.DeviceSettingsViewModel
import mapoverlay.OverlayManager
import nl.talririx.R
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.models.data.elbenia.ElbeNia
import nl.talririx.models.enums.SoundPacks
import nl.talririx.services.autostart.AutoStartDetectionService
import org.maplibre.android.style.sources.GeoJsonSource
import elbenia.ElbeNiaManager

class ElbeNiaActions(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The paired-device preference is read as a JSON string, with "" as the default, and
        // parsed into a map; only its key set is returned.
        0 -> StringParser
            .parseJsonMap(
                PreferenceKeys.bluetoothPairs.getString(target as AutoStartDetectionService, ""),
            ).keys
        1 -> ElbeNia(
            (target as ElbeNiaManager).context,
            SoundPacks.BRABO,
        )
        2 -> GeoJsonSource(
            (target as MapOverlayManager).secondSourceId,
            FeatureCollection.fromFeatures(ArrayList()),
        )
        3 -> {
            (target as DeviceSettingsViewModel).run {
                // Only FMDeviceVersion.ONE gets the first support page; any other value, including
                // null, opens the second.
                if (deviceVersion.value == FMDeviceVersion.ONE) {
                    openUrl(application.getString(R.string.url_fm_one_support))
                } else {
                    openUrl(application.getString(R.string.url_fm_two_support))
                }
            }
            Unit
        }
        4 -> RoadworksLayer((target as OverlayManager).appContext)
        5 -> {
            val vi = target as TestMeisterViewModel
            // The app settings are read before the notification is shown.
            ServiceLocator.getAppSettings()
            AlertManager.showEarlyWarningNotification(
                vi.application.getApplicationContext(),
                EarlyWarningNotification().apply {
                    latitude = 51.84733
                    longitude = 5.11475
                    type = EarlyWarningTypeEnum.FIRE_DEPARTMENT
                    title = "TEST Fire department"
                },
                true,
            )
            Unit
        }
        6 -> {
            (target as (OpenVmsSetting) -> Unit).invoke(OpenVmsSetting.INSTANCE)
            Unit
        }
        else -> {
            (target as Function0<*>).invoke()
            Unit
        }
    }
}
