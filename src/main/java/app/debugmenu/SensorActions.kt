/*
 * Builds one of several objects from the untyped target, picked by kind. These include a
 * LocationManager, a DAO or repository over a database, a Compose state holding a Boolean, a
 * rectangle from a drawable's size, an empty GeoJSON source, an icon, or an overlay. Any kind
 * above 7 shows a test railway-crossing warning and returns Unit. A target that does not match the
 * kind's expected type throws ClassCastException.
 */
package app.debugmenu

import alerts2.AlertManager
import android.content.Context
import android.graphics.RectF
import android.location.LocationManager
import org.maplibre.geojson.FeatureCollection
import androidx.compose.runtime.mutableStateOf
import app.data.MaxSpeedRepository
import app.db.queries.DestinationDaoImpl
import app.services.ServiceLocator
import app.dispatch3.MapOverlayManager
import app.dispatch3.GalbeZoMapOverlay
import drawable.InvertedRoundRectDrawable
import app.map.incidents.TestMeisterViewModel
import mapoverlay.OverlayManager
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.databases.DestinationDatabase_Impl
import nl.talririx.fmcore.data.databases.max_speed.MaxSpeedDatabase_Impl
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.services.autostart.AutoStartDetectionService
import org.maplibre.android.style.sources.GeoJsonSource

class SensorActions(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as AutoStartDetectionService).getSystemService(Context.LOCATION_SERVICE) as LocationManager
        1 -> DestinationDaoImpl(target as DestinationDatabase_Impl)
        // The target must be a non-null Boolean; it becomes the initial value of a new Compose
        // mutable state.
        2 -> mutableStateOf(value = target as Boolean)
        3 -> MaxSpeedRepository(target as MaxSpeedDatabase_Impl)
        // The rectangle keeps only the bounds' size and moves it to the origin; bounds (10, 20,
        // 110, 70) give RectF(0, 0, 100, 50).
        4 -> (target as InvertedRoundRectDrawable).bounds.let { bounds ->
            RectF(
                0f,
                0f,
                bounds.width().toFloat(),
                bounds.height().toFloat(),
            )
        }
        5 -> GeoJsonSource(
            (target as MapOverlayManager).fourthSourceId,
            FeatureCollection.fromFeatures(ArrayList()),
        )
        6 -> (target as CitsLaneClosed).icon
        7 -> GalbeZoMapOverlay((target as OverlayManager).appContext)
        else -> {
            val vi = target as TestMeisterViewModel
            // The app settings are read before the notification is shown.
            ServiceLocator.getAppSettings()
            // The notification has the same fixed coordinates as the other test warnings; only the
            // type and title differ.
            AlertManager.showEarlyWarningNotification(
                vi.application.getApplicationContext(),
                EarlyWarningNotification().apply {
                    latitude = 51.84733
                    longitude = 5.11475
                    type = EarlyWarningTypeEnum.RAILWAY_CROSSING
                    title = "TEST Railway crossing"
                },
                true,
            )
            Unit
        }
    }
}
