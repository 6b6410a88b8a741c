/*
 * Builds the GeoJSON for wrong-way-driver pins and their GPS paths, then switches to
 * Dispatchers.Main. There it hands the collections to WrongWayDriverUpdateReportsCoroutine, which
 * applies them to the map sources of AlertedReportsMapController.
 */
package app.dispatch3

import com.google.android.gms.maps.model.LatLng
import app.util.gpsPathOf
import app.util.toPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.model.reports.Incident
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

class WrongWayDriverRequestUpdateCoroutine(
    private val overlay: AlertedReportsMapController
) {

    suspend fun run() {
        // When pins are already loaded, nothing is drawn from the placeholder and empty
        // collections are passed on.
        val reports = if (overlay.pinsLoaded) {
            emptyList<Incident>()
        } else {
            overlay.placeholder
        }

        val reportFeatures = arrayListOf<org.maplibre.geojson.Feature>()
        val path1 = arrayListOf<org.maplibre.geojson.Feature>()
        val path2 = arrayListOf<org.maplibre.geojson.Feature>()

        reports.forEach { report ->
            report.location?.let { location ->
                val lat = location.latitude
                val lng = location.longitude
                val category = report.incidentType.name
                val point = org.maplibre.geojson.Feature.fromGeometry(Point.fromLngLat(lng, lat, null))
                // Each point carries its incident type name as the image key, plus the report's
                // hash code and country as number properties.
                point.addStringProperty("image", category)
                point.addNumberProperty("hashCode", report.hashCode())
                point.addNumberProperty("country", report.country)
                reportFeatures.add(point)
            }

            // The path is handled even when the report has no location.
            var gpsPath: List<LatLng>? = gpsPathOf(report)
            if (gpsPath != null) {
                // A line needs at least two points
                gpsPath = if (gpsPath.size > 1) gpsPath else null
                gpsPath?.apply {
                    path1.add(org.maplibre.geojson.Feature.fromGeometry(LineString.fromLngLats(this.toPoints())))
                    path2.add(org.maplibre.geojson.Feature.fromGeometry(LineString.fromLngLats(this.toPoints())))
                }
            }
        }

        val reportsCollection = org.maplibre.geojson.FeatureCollection.fromFeatures(reportFeatures)
        val pathFeatures1 = org.maplibre.geojson.FeatureCollection.fromFeatures(path1)
        val pathFeatures2 = org.maplibre.geojson.FeatureCollection.fromFeatures(path2)

        withContext(Dispatchers.Main) {
            WrongWayDriverUpdateReportsCoroutine(overlay, reportsCollection, pathFeatures1, pathFeatures2).run()
        }
    }
}
