/*
 * Selects a map or system action by kind and runs it against the untyped target. Some branches
 * build objects: a SensorManager, an AlertReportsManager, or a symbol layer for map markers.
 * Others show a banner, navigate, refresh or clear view-model state, or show a test road-service
 * warning. The last branch sends the map's current camera state to the controller's listener and
 * to every active overlay.
 */
package app.debugmenu

import alerts.AlertReportsManager
import alerts2.AlertManager
import android.content.Context
import android.hardware.SensorManager
import androidx.navigation.NavHostController
import app.autostart.AutoStartViewModel
import app.services.ServiceLocator
import app.dispatch3.MapOverlayManager
import app.features.shared.Activate4411ViewModel as ActivationViewModel
import app.hotspot.ReportTask
import nl.talririx.fmcore.data.model.reports.BaseReport
import app.map.controller.MapController
import app.map.incidents.TestMeisterViewModel
import app.navigation4.SettingsDestination
import app.ui.components.Banner
import nl.talririx.R
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.services.autostart.AutoStartDetectionService
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer

class MapActions(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as AutoStartDetectionService).applicationContext
            .getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The cast to ReportTask<BaseReport> is unchecked at runtime for the type argument; the
        // manager is built from the task's trace provider and positive flow.
        1 -> (target as ReportTask<BaseReport>).run { AlertReportsManager(getTraceProvider(), getPositiveFlow()) }
        2 -> (target as MapOverlayManager).run {
            // The icon name comes from each feature's "image" property; the bottom anchor puts the
            // icon's lower edge on the point; overlap is allowed so icons are not hidden on
            // collision; the offset shifts them 2 px left and 28 px up.
            SymbolLayer(markerLayerId, markerSourceId).withProperties(
                PropertyFactory.iconImage("{image}"),
                PropertyFactory.iconAnchor("bottom"),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconOffset(arrayOf(-2.0f, -28.0f)),
            )
        }
        3 -> {
            // target is smart-cast to Context by this cast, so getString below needs no second
            // cast.
            Banner.Companion.getInstance((target as Context)).show(
                Banner.Message(
                    target.getString(R.string.no_problemo_ask_later),
                    Banner.Duration.LONG,
                ),
            )
            Unit
        }
        4 -> {
            (target as (SettingsDestination.MyVehicleDestination.SelectMyVehicleDestination) -> Unit).invoke(
                SettingsDestination.MyVehicleDestination.SelectMyVehicleDestination.INSTANCE,
            )
            Unit
        }
        5 -> {
            (target as AutoStartViewModel).refresh()
            Unit
        }
        6 -> {
            val vi = target as TestMeisterViewModel
            ServiceLocator.getAppSettings()
            AlertManager.showEarlyWarningNotification(
                vi.application.getApplicationContext(),
                EarlyWarningNotification().apply {
                    latitude = 51.84733
                    longitude = 5.11475
                    type = EarlyWarningTypeEnum.ROAD_SERVICE
                    title = "TEST Road service"
                },
                true,
            )
            Unit
        }
        7 -> {
            (target as NavHostController).popBackStack<ParkingDestinations.Main>(inclusive = false)
            Unit
        }
        8 -> {
            (target as ActivationViewModel).clearError()
            Unit
        }
        else -> (target as MapController).run {
            // The zoom is truncated, not rounded, so a camera zoom of 14.7 is reported as level
            // 14; a null listener skips all three callbacks.
            listener?.onZoomLevelChanged(MapZoomLevel(mapLibreMap.getCameraPosition().zoom.toInt()))
            listener?.onBearingChanged(mapLibreMap.getCameraPosition().bearing)
            listener?.onCameraMove(mapLibreMap.getCameraPosition())

            // One snapshot is taken, so every overlay gets the same camera position even if the
            // camera moves during the loop.
            val cameraPosition = mapLibreMap.getCameraPosition()
            // Iteration holds the overlayManager monitor, which serializes it with any other code
            // synchronized on the same object.
            synchronized(overlayManager) {
                for (overlay in overlayManager.activeOverlays) {
                    overlay.updateCamera(cameraPosition)
                }
            }
            Unit
        }
    }
}
