/*
 * Runs one of several service, map or UI actions picked by kind against the untyped target. These
 * include looking up a motion sensor, asking to ignore battery optimizations, building an empty
 * marker source or a pop-up symbol layer, resetting dialog or volume state, running a
 * traffic-control test, popping navigation, or starting confetti. Branches that act only return
 * Unit, and branches that build something return it.
 */
package app.debugmenu

import android.content.Intent
import android.hardware.Sensor
import android.net.Uri
import android.provider.Settings
import org.maplibre.geojson.FeatureCollection
import androidx.navigation.NavHostController
import app.binding.InfoCardBinding
import app.dispatch3.MapOverlayManager
import app.map.incidents.TestMeisterViewModel
import overlays.parking.ParkingPinOverlay
import settings.advanced.TroubleshootViewModel
import settings.sound.SoundViewModel
import app.util.createConfettiEmitter
import app.util.getPowerManager
import nl.talririx.fmcore.models.data.cits.CitsRoadWorks
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.services.autostart.AutoStartDetectionService
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource

class ServiceActions(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // getDefaultSensor returns null when the device has no significant-motion sensor, so
        // callers must accept a null result.
        0 -> (target as AutoStartDetectionService).sensorManager.getDefaultSensor(
            Sensor.TYPE_SIGNIFICANT_MOTION,
        )
        1 -> (target as TroubleshootViewModel).application.let {
            // The request screen opens only while the app is not already exempt; otherwise the
            // branch does nothing and returns Unit.
            if (!it.getPowerManager().isIgnoringBatteryOptimizations(it.packageName)) {
                it.startActivity(
                    Intent().apply {
                        action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context, not from an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = Uri.parse("package:${it.packageName}")
                    },
                )
            }
        }
        2 -> GeoJsonSource(
            (target as MapOverlayManager).markerSourceId,
            FeatureCollection.fromFeatures(ArrayList()),
        )
        3 -> (target as CitsRoadWorks).icon
        4 -> {
            (target as MainActivity).mainViewModel.isDialogVisible.value = false
            Unit
        }
        5 -> {
            (target as SoundViewModel).deviceVolumeFlow.value = false
            Unit
        }
        6 -> {
            val vi = target as TestMeisterViewModel
            // getTrafficJamRoute must return at least two points, or indexing [1] throws.
            val origin = vi.getTrafficJamRoute()[0]
            val destination = vi.getTrafficJamRoute()[1]
            vi.runTrafficControlTest(origin, destination)
            Unit
        }
        7 -> {
            (target as NavHostController).popBackStack<ParkingDestinations.Main>(inclusive = false)
            Unit
        }
        8 -> {
            (target as InfoCardBinding).contentLayout.createConfettiEmitter().animate()
            Unit
        }
        else -> (target as ParkingPinOverlay).run {
            SymbolLayer(popUpLayerId, popUpSourceId).withProperties(
                PropertyFactory.iconImage("{image}"),
                PropertyFactory.iconAnchor("bottom"),
                PropertyFactory.iconAllowOverlap(true),
            )
        }
    }
}
