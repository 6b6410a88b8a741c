/*
 * Shows traffic jams as map pins, fetching them per geohash from the local database and keeping
 * the list the base overlay hands back. Jams with a delay below an adaptive minimum get a plain
 * pin. Longer jams get a detail pin labelled with the delay, whose image TrafficJamPinLoader draws
 * in the background. onSetup recomputes the minimum and copies it into the shared companion
 * pinThreshold. The pin-loading scope is cancelled in unsubscribe.
 */
package app.dispatch3

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.SupervisorJob
import app.datamanager.ReportsSyncWorker
import app.location.cache.RoadWarningState
import app.core.AppPrefs
import app.prefs.PreferenceValue
import app.util.addDrawableImage
import app.util.addImageWithMask
import geohash.truncate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.talririx.R
import db.trafficjam.TrafficJam2
import nl.talririx.fmcore.data.api.util.toTrafficJamList
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.TrafficJam
import org.maplibre.android.maps.Style

class TrafficJamOverlay(context: Context) : BaseReportMapOverlay<TrafficJam>(context) {

    override val prefCondition: PreferenceValue<Boolean> get() = AppPrefs.filemeldingenEnabled
    private val sourceName = "traffic_jams"
    override val layerPrefix get() = sourceName

    override var reports = listOf<TrafficJam>()

    override fun onReportsUpdated(list: List<TrafficJam>) { reports = list }

    override val pinRadius = ContextCompat.getColor(context, R.color.report_type_traffic_jam)
    override val pinPadding = ContextCompat.getColor(context, R.color.report_type_roadworks_border)
    override val pinSize = ContextCompat.getColor(context, R.color.report_type_roadworks_border)

    override fun isDotPin(report: TrafficJam) = zoomLevel.pinType(report) == MapZoomLevel.Companion.PinType.DOT

    override fun onSetup() {
        // Recompute the minimum delay
        val newMinDelay = computeMinDelay()
        // pinThreshold lives in the companion object and starts at 10, so it can differ from
        // minDelay even when the minimum is unchanged. For example, on first setup with no jams,
        // both minDelay and the new value are 5 but pinThreshold is 10, so both are set to 5 and
        // one update is requested.
        if (newMinDelay != minDelay || pinThreshold != newMinDelay) {
            minDelay = newMinDelay
            pinThreshold = minDelay

        requestUpdate()
        }
    }

    override fun observeUpdates(): Flow<Long> = ReportsSyncWorker.latestReportTimeRef as Flow<Long>

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    override fun isEnabled(): Boolean = false

    /**
     * Filter traffic jams where minutes_delay < min_delay
     * min_delay = 80% rounded down of average of traffic jams with a delay
     * of at least 5 minutes, min delay should be minimal 5 minutes, also in
     * case there are no such traffic jams
     */
    private var minDelay: Int = computeMinDelay()

    override fun getPinName(report: TrafficJam): String {
        // minDelay is never below 5. With a minimum of 12, a 7-minute jam gets the plain pin and a
        // 15-minute jam gets "pin_traffic_jam_details15+".
        if (report.minutesDelay < minDelay) {
            return "pin_traffic_jam"
        }

        val text: String = if (report.minutesDelay <= 0) {
            ""
        } else {
            "${report.minutesDelay}+"
        }

        scope.launch {
            TrafficJamPinLoader(this@TrafficJamOverlay, report, text).loadPin()
        }
        return "pin_traffic_jam_details$text"
    }

    override fun getSmallPinName(report: TrafficJam): String {
        return "pin_traffic_jam_small"
    }

    private fun computeMinDelay(): Int {
        // Jams under 5 minutes are left out of the average. For example, delays 3, 10 and 20
        // average 15, and 80% of that gives 12. Delays 5 and 6 average 5.5, which gives 4.4, cut
        // to 4 and raised to 5.
        val delays = reports.map { it.minutesDelay }.filter { it >= 5 }
        return if (delays.isEmpty()) {
            5
        } else {
            val average = delays.average()
            (average * 0.8).toInt().coerceAtLeast(5)
        }
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)
        style.addImageWithMask(context, "pin_traffic_jam", R.drawable.ic_traffic_jam_pin, !RoadWarningState.hmpAlerting)
        style.addDrawableImage(context, "pin_traffic_jam_small", R.drawable.pin_traffic_jam_small)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Once the scope is cancelled, later launches from getPinName start no loader.
        scope.cancel()
    }

    override suspend fun fetchReports(geoHashList: ArrayList<GeoHash>): List<TrafficJam> {
        val jams = arrayListOf<TrafficJam2>()
        geoHashList.forEach { geoHash ->
            val deepPrefix = geoHash.toBase32()
            // Each query gets both the full prefix and the geohash truncated to five characters.
            // Rows from all geohashes are appended without de-duplication.
            val coarsePrefix = geoHash.truncate(5).toBase32()
            val result = database.trafficJamDao().findByGeoHash(deepPrefix, coarsePrefix)
            jams.addAll(result)
        }
        return jams.toList().toTrafficJamList()
    }

    companion object {
        var pinThreshold: Int = 10
    }
}
