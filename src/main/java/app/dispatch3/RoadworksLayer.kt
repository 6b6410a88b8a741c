package app.dispatch3

import android.content.Context
import androidx.core.content.ContextCompat
import app.util.IncidentFilter
import app.util.StyleImageUtils
import data.roadworks.RoadWorksDataService
import geohash.truncate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import nl.talririx.R
import nl.talririx.fmcore.data.api.util.toIncidentList
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import org.maplibre.android.maps.Style

/**
 * Overlay for roadworks incidents. The list is replaced as a whole on every update and is never
 * merged.
 */
internal class RoadworksLayer(context: Context) : BaseReportMapOverlay<Incident>(context) {
    private var incidents: List<Incident> = emptyList()
    private val fillColor = ContextCompat.getColor(context, R.color.report_type_roadworks)
    private val strokeColor = ContextCompat.getColor(context, R.color.report_type_roadworks_border)
    private val altLineColor = ContextCompat.getColor(context, R.color.report_type_roadworks_border)
    /**
     * SupervisorJob means one failed pin job launched from getLabel does not cancel the others.
     */
    private val pinScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override val layerPrefix get() = "roadworks"
    override fun getReports(): List<Incident> = incidents
    /**
     * The pin type comes from a blank roadworks incident, so it depends on the zoom level only and
     * not on any report.
     */
    override fun getPinType(): MapZoomLevel.Companion.PinType =
        zoomLevel.pinType(Incident().apply { incidentType = IncidentType.ROADWORKS })

    override fun getPinImage(report: BaseReport) = (report as Incident).incidentType.name

    override fun getSmallPinImage(report: BaseReport) = "roadworks_pin_small"

    override fun getLabel(report: BaseReport): String = (report as Incident).let {
        // The plain type-name image is used unless the incident is a stationary vehicle or an
        // accident with at least one update.
        if (!(it.isStationaryVehicle() || it.isAccident()) || it.updateCount <= 0) it.incidentType.name
        else {
            // Counts above 999 are capped: 1200 shows as "999+", while 42 stays "42".
            val num = (if (it.updateCount <= 999) it.updateCount.toString() else "999+")
            // The returned image name is the type name plus the id, so it is unique per incident.
            // The job that uses it is only launched here and may not have run when the name is
            // returned.
            pinScope.launch {
                ReportDetailsPinJob(this@RoadworksLayer, it, num)
            }
            "${it.incidentType.name}${it.id}"
        }
    }

    override fun shouldShowAsDot(report: BaseReport) = (report as Incident).let {
        // Road closures always render as dots, whatever the zoom.
        it.hasRoadClosure() || zoomLevel.pinType(it) == MapZoomLevel.Companion.PinType.DOT
    }

    override fun onReportsUpdated(reports: List<BaseReport>) {
        // Unchecked cast: only lists of Incident may be passed in.
        incidents = reports as List<Incident>
    }

    override fun getStrokeColor(): Int = strokeColor

    override fun getAltLineColor(): Int = altLineColor

    override fun initStyle(style: Style) {
        super.initStyle(style)
        StyleImageUtils.addIncidentTypeImages(context, style)
        StyleImageUtils.addDrawableImage(
            style,
            context,
            "roadworks_pin_small",
            R.drawable.pin_roadworks_small
        )
    }

    override fun getFillColor() = fillColor

    override fun observeUpdates(): Flow<Long> = RoadWorksDataService.lastUpdateFlow

    override suspend fun fetchReports(tiles: ArrayList<GeoHash>): List<Incident> {
        val incidentEntities = mutableListOf<IncidentEntity>()
        for (t in tiles) {
            // Each tile is queried by its own hash and its 5-character truncation. Results are
            // appended in tile order.
            incidentEntities.addAll(
                database.incidentDao().getIncidentsByGeoHashPrefixes(
                    t.toBase32(),
                    t.truncate(5).toBase32()
                )
            )
        }
        val incidents = incidentEntities.toList().toIncidentList()
        // Only incidents that pass the enabled filter reach the map.
        return IncidentFilter.filterEnabledIncidents(context, incidents)
    }
}
