/*
 * A zero-argument function object that runs one of eight actions chosen by kind, casting target to
 * the type each action needs. Some branches return a value: the result of opening the privacy
 * policy, a new GeoJsonSource, an incident's report color, a repository, or the navigate result.
 * The others return Unit. A target that does not match its kind throws ClassCastException.
 */
package settings.advanced

import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.google.android.gms.maps.model.LatLng

import app.cits2.RouteRequestHandler

import app.dispatch3.CysaVikOverlay

import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingDestinations

import app.cits3.CitsServiceImpl

import org.maplibre.android.style.sources.GeoJsonSource

import app.map.incidents.TestMeisterViewModel as TestToolsViewModel

import about.SettingsDestinations.AboutAndroidAutoDestination

import app.navigation5.RouteRequestManager

import crashlytics.CrashlyticsLogger

import logging2.AppLogger
import org.maplibre.geojson.FeatureCollection

class DeviceSettingsContent(
    val target: Any?,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> (target as PrivacyViewModel).openPrivacyPolicy()
        // Builds a source with the overlay's positive source id and an empty feature list.
        1 -> GeoJsonSource((target as CysaVikOverlay).positiveSourceId, FeatureCollection.fromFeatures(ArrayList()))
        2 -> Incident.reportColorOf(target as Incident)
        3 -> {
            val context = (target as CitsServiceImpl).context
            val requestManager = RouteRequestManager.Companion.getInstance(context)
            // The route request is re-sent only when a current route exists, and the log line is
            // written first. With no route, nothing happens.
            requestManager.currentRoute?.let { currentRoute ->
                val message = "[CitsServiceImpl] resending route request as a route was still active"
                AppLogger.getDefaultLogger()?.info(message)
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
                }
                RouteRequestHandler.sendRouteRequest(context, currentRoute)
            }
            Unit
        }
        4 -> DefaultDestinationRepository((target as MainViewModel).destinationDao)
        5 -> {
            val testViewModel = target as TestToolsViewModel
            // Runs the speed camera test between a fixed pair of coordinates.
            testViewModel.runSpeedCamTest(
                LatLng(51.1404, 4.4227),
                LatLng(51.1423, 4.4154),
            )
            Unit
        }
        6 -> {
            (target as NavController?)?.navigate(AboutAndroidAutoDestination)
            Unit
        }
        else -> (target as NavHostController).navigate(ParkingDestinations.LicensePlateManagement)
    }
}
