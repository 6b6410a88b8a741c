/*
 * Shows incident reports as map pins. It loads incidents for a list of geohashes from the local
 * database, keeping only the types enabled in IncidentFilter, and stores the list the base overlay
 * hands back through onReportsUpdated. For each report it tells the base overlay which pin image,
 * label and size to use, and the sync worker's latest-report-time flow drives refreshes. Pins that
 * show an update count get their image built in the background by ReportPinLoader on this
 * overlay's own scope, while the name is returned at once.
 */
package app.dispatch3

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.SupervisorJob
import app.prefs.PreferenceValue
import app.util.addDrawableImage
import app.util.addIncidentTypeImages
import app.util.IncidentFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.talririx.R
import app.db.incidents.IncidentDto
import nl.talririx.fmcore.data.api.util.toIncidentList
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import org.maplibre.android.maps.Style
import app.datamanager.ReportsSyncWorker

class IncidentOverlay(context: Context) : BaseReportMapOverlay<Incident>(context) {

    /**
     * No preference gates this overlay, so null is given to the base class instead of a setting.
     */
    override val prefCondition: PreferenceValue<Boolean>? = null
    private val sourceName = "incidents"

    private var incidents = listOf<Incident>()
    override val reports: List<Incident> get() = incidents

    override fun onReportsUpdated(list: List<Incident>) { incidents = list }
    /**
     * Eight animal, weather and road-surface types are kept off this overlay. Every other type
     * reaches the else branch and counts as relevant.
     */
    override fun isRelevant(report: Incident) = when (report.incidentType) {
        IncidentType.REINDEER_ON_THE_ROAD -> false
        IncidentType.ELKS_ON_THE_ROAD -> false
        IncidentType.WILD_ANIMALS_ON_THE_ROAD -> false
        IncidentType.POOR_VISIBILITY -> false
        IncidentType.SNOW_ON_THE_ROAD -> false
        IncidentType.HEAVY_WIND -> false
        IncidentType.ICE_ON_THE_ROAD -> false
        IncidentType.REINDEER_NEAR_THE_ROAD -> false
        else -> true
    }
    override val pinRadius = ContextCompat.getColor(context, R.color.fm_red)
    override val pinPadding = ContextCompat.getColor(context, R.color.report_type_other_incident_border)
    override val pinSize = ContextCompat.getColor(context, R.color.report_type_other_incident_border)
    /**
     * A road closure forces a dot whatever the zoom level. Otherwise the zoom level's pin type for
     * this report decides.
     */
    override fun isDotPin(report: Incident) = report.hasRoadClosure() || zoomLevel.pinType(report) == MapZoomLevel.Companion.PinType.DOT
    override val pinType: MapZoomLevel.Companion.PinType get() = zoomLevel.pinType(Incident())

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun observeUpdates(): Flow<Long> = ReportsSyncWorker.latestReportTimeRef as Flow<Long>

    override fun getPinText(report: Incident): String {
        val count = report.updateCount
        // Counts appear only on stationary-vehicle and accident reports with at least one update.
        // For example, 1200 updates give the suffix "999+" and 42 give "42", and the loader draws
        // the image under the returned name.
        val hasCount = (report.isStationaryVehicle() || report.isAccident()) && count > 0
        if (!hasCount) return report.incidentType.name

        val countText = if (count <= 999) "$count" else "999+"
        scope.launch {
            ReportPinLoader(this@IncidentOverlay, report, countText).reportDetailsPin()
        }
        return "${report.incidentType.name}$countText"
    }

    override fun getPinName(report: Incident): String {
        return report.incidentType.name
    }

    override fun getSmallPinName(report: Incident) =
        if (report.incidentType.isWeatherIncident()) "incidents_weather_pin_small" else "incidents_pin_small"

    override val layerPrefix get() = sourceName

    override fun initStyle(style: Style) {
        super.initStyle(style)
        style.addIncidentTypeImages(context)
        style.addDrawableImage(context, "incidents_pin_small", R.drawable.pin_incident_small)
        style.addDrawableImage(context, "incidents_weather_pin_small", R.drawable.pin_speed_trap_small)
    }

    override suspend fun fetchReports(geoHashList: ArrayList<GeoHash>): List<Incident> {
        // The enabled types are turned into incident codes and passed to every per-geohash query.
        // Rows are appended in order, so a row matched by two geohashes is kept twice.
        val incidentTypes = IncidentFilter.enabledIncidentTypes(context).map { it.incidentCode }
        val incidents = arrayListOf<IncidentDto>()
        geoHashList.forEach { geoHash ->
            val deepPrefix = geoHash.toBase32()
            val result = database.incidentDao().getIncidentsByTypeAndGeoHash(deepPrefix, incidentTypes)
            incidents.addAll(result)
        }
        return incidents.toList().toIncidentList()
    }

}
