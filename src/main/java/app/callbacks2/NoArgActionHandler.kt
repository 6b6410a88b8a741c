/*
 * Runs a parameterless callback whose branch is picked by the integer action against the captured
 * owner. The branches flip a boolean state, navigate to registration, report a traffic-jam
 * category, open the app's system details page, build map layer and source objects, send a test
 * incident, open a browser tab, create a DAO or clear the HUD direction. Branches 4, 5 and 8
 * return the object they build, and all others return Unit.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.callbacks5.NorsavexDestination
import app.dispatch2.ReportCategory
import app.map.controller.LineMapOverlay
import trafficsign.overlay.TrafficSignMapOverlay
import app.map.incidents.TestMeisterViewModel
import app.notification.CustomTabsHelper
import app.poi.dao.PointOfInterestDaoImpl
import app.settings.AppSettingsLauncher
import app.util.navigateToRoute
import com.google.android.gms.maps.model.LatLng
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.managers.database.POIsDatabase_Impl
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection

/** Callback without arguments whose behaviour on [owner] is selected by [action]. */
class NoArgActionHandler(val owner: Any?, val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val state = owner as MutableState<Boolean>
                // The state is toggled in place, so two calls restore the original value.
                state.value = !state.value
            }
            1 -> navigateToRoute(owner as NavHostController, NorsavexDestination.RegisterDestination)
            // The category passed to the callback is always TRAFFIC_JAMS.
            2 -> (owner as (ReportCategory) -> Unit).invoke(ReportCategory.TRAFFIC_JAMS)
            3 -> {
                val launcher = owner as AppSettingsLauncher
                // The package URI targets this app's details screen, and FLAG_ACTIVITY_NEW_TASK is
                // needed because startActivity runs on the application rather than on an activity.
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + launcher.application.packageName))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .let { launcher.application.startActivity(it) }
            }
            4 -> {
                val overlay = owner as LineMapOverlay
                // Both ids come from idPrefix, so prefix P gives layer P-line-layer-border on
                // source P-line-source-border. The width grows linearly from 4 at zoom 10 to 12 at
                // zoom 18, so zoom 14 gives 8.
                return LineLayer(overlay.idPrefix + "-line-layer-border", overlay.idPrefix + "-line-source-border").withProperties(
                    PropertyFactory.lineWidth(Expression.interpolate(Expression.linear(), Expression.zoom(), Expression.stop(10, 4.0f), Expression.stop(18, 12.0f))),
                    PropertyFactory.lineCap("round"),
                    PropertyFactory.lineColor(overlay.borderColor),
                    PropertyFactory.lineOpacity(1.0f)
                )
            }
            // The source is created under the overlay's negative-trace id with an empty feature
            // collection.
            5 -> return GeoJsonSource((owner as TrafficSignMapOverlay).traceNegativeSourceId, FeatureCollection.fromFeatures(ArrayList<Feature>()))
            6 -> {
                val viewModel = owner as TestMeisterViewModel
                // A slippery-road test incident is sent between two fixed points, together with
                // the current camera route.
                viewModel.sendIncidentTest(LatLng(53.228293, 5.466109), LatLng(53.235878, 5.477819), IncidentType.SLIPPERY_ROAD, routePoints = viewModel.getCameraRoute())
            }
            7 -> CustomTabsHelper.openCustomTab(owner as Context, null, Uri.parse("http://www.openstreetmap.org/copyright"))
            // A new DAO is built over the given database on each call and returned.
            8 -> return PointOfInterestDaoImpl(owner as POIsDatabase_Impl)
            else -> (owner as HUDActivity).viewModel.onNewDirection(null)
        }
        return Unit
    }
}
