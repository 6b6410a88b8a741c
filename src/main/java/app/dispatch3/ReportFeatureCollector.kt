/*
 * Turns a batch of reports into four GeoJSON feature lists (dot points, pins, lines and alternate
 * lines) and hands them to UpdateReportsCoroutine on the layer's scope. It is shaped as a
 * (Throwable) -> Unit callback, but it never reads the error. The four lists are supplied by the
 * caller and only appended to, so anything already in them is published too. A report counts as
 * fresh when the device is neither driving, nor has driven, nor simulating, or when visibleReports
 * contains it. Freshness selects the pin image, sets the "relevant" property and decides which
 * line list receives a path.
 */
package app.dispatch3

import app.debug.DebugChecks
import app.location.cache.RoadWarningState
import app.simulation.DrivingSimulation
import app.util.gpsPathOf
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

internal class ReportFeatureCollector(
    private val reports: List<BaseReport>,
    private val pointFeatures: ArrayList<Feature>,
    private val pinFeatures: ArrayList<Feature>,
    private val lineFeatures: ArrayList<Feature>,
    private val alertLineFeatures: ArrayList<Feature>,
    private val layer: BaseReportMapOverlay<BaseReport>,
    private val visibleReports: ArrayList<BaseReport>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        for (r in reports) {
            r.location?.let { location ->
                val isFresh = !RoadWarningState.drivingState.isDrivingOrHasDriven() && !DrivingSimulation.isActive ||
                    visibleReports.contains(r)

                // DETAILS uses the pin text and DEFAULT uses the pin name when fresh. Both fall
                // back to the pin name plus "_mask" when not fresh. DOT always uses the small pin,
                // and HIDDEN yields null, so no point feature is added.
                val pinImage = when (layer.zoomLevel.pinType(r)) {
                    MapZoomLevel.Companion.PinType.DETAILS -> if (isFresh) layer.getPinText(r) else "${layer.getPinName(r)}_mask"
                    MapZoomLevel.Companion.PinType.DEFAULT -> if (isFresh) layer.getPinName(r) else "${layer.getPinName(
                        r
                    )}_mask"
                    MapZoomLevel.Companion.PinType.DOT -> layer.getSmallPinName(r)
                    MapZoomLevel.Companion.PinType.HIDDEN -> null
                }
                pinImage?.let {
                    val point = Feature.fromGeometry(Point.fromLngLat(location.longitude, location.latitude))
                    point.addStringProperty("image", pinImage)
                    point.addNumberProperty("hashCode", r.hashCode())
                    point.addNumberProperty("country", r.country)
                    point.addBooleanProperty("relevant", isFresh)
                    // The dot/pin split uses isDotPin, not the image chosen above, so a layer can
                    // send a report to the point list even with a full pin image.
                    if (layer.isDotPin(r)) {
                        pointFeatures.add(point)
                    } else {
                        pinFeatures.add(point)
                    }
                }
            }

            r.gpsPathOf()?.let {
                // A path is drawn only when the layer reports it visible and it has at least two
                // points, the minimum for a LineString.
                val fullPath = if (layer.isReportVisible(r) && it.size > 1) it else null
                fullPath?.let { _ ->
                    when (layer.zoomLevel.lineSize(r)) {
                        MapZoomLevel.Companion.LineSize.SMALL,
                        MapZoomLevel.Companion.LineSize.LARGE -> {
                            val isFresh = !RoadWarningState.drivingState.isDrivingOrHasDriven() &&
                                !DrivingSimulation.isActive || visibleReports.contains(r)
                            if (isFresh) {
                                // Highlight the announced part of the path when it is known
                                val announcedPath = layer.eventsAhead.value.asReports()
                                    .firstOrNull { visibleReport -> visibleReport.report == r }
                                    ?.metadata?.relevantPolyline
                                // With a known announced polyline, the full path goes to the
                                // alternate list and the announced section to the main list.
                                // Without one, the full path goes to the main list.
                                if (announcedPath != null) {
                                    alertLineFeatures.add(
                                        Feature.fromGeometry(
                                            LineString.fromLngLats(
                                                BaseReportMapOverlay.toPoints(
                                                    fullPath
                                                )
                                            )
                                        )
                                    )
                                    lineFeatures.add(
                                        Feature.fromGeometry(
                                            LineString.fromLngLats(
                                                BaseReportMapOverlay.toPoints(
                                                    announcedPath
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    lineFeatures.add(
                                        Feature.fromGeometry(
                                            LineString.fromLngLats(
                                                BaseReportMapOverlay.toPoints(
                                                    fullPath
                                                )
                                            )
                                        )
                                    )
                                }
                            } else {
                                // A report that is not fresh draws its whole path only in the
                                // alternate list.
                                alertLineFeatures.add(
                                    Feature.fromGeometry(
                                        LineString.fromLngLats(
                                            BaseReportMapOverlay.toPoints(
                                                fullPath
                                            )
                                        )
                                    )
                                )
                            }
                        }
                        MapZoomLevel.Companion.LineSize.HIDDEN -> Unit
                    }
                }
            }

            // Runs once per report, even for reports that have neither a location nor a path.
            DebugChecks.afterReportMapped()
        }
        // Built after the loop so each collection holds every report's features.
        val pointlayer = FeatureCollection.fromFeatures(pointFeatures)
        val pinlayer = FeatureCollection.fromFeatures(pinFeatures)
        val linelayer = FeatureCollection.fromFeatures(lineFeatures)
        val alertlinelayer = FeatureCollection.fromFeatures(alertLineFeatures)
        // UpdateReportsCoroutine is constructed inside the launched coroutine, so invoke returns
        // before the map sources are updated.
        layer.scope.launch {
            UpdateReportsCoroutine(
                layer,
                pointlayer,
                pinlayer,
                linelayer,
                alertlinelayer
            )
        }

        // The log line is written only when the first report is a speed camera. The count includes
        // any pins that were already in the list passed in.
        reports.getOrNull(0)?.let {
            if (it.isSpeedCam) AppLogger.logStub("[MAP PINS] showing ${pinFeatures.size} pins")
        }
    }
}
