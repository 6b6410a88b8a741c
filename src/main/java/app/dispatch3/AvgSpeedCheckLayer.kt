package app.dispatch3

import android.content.Context
import androidx.core.content.ContextCompat
import app.avgspeed.AvgSpeedCheckDataService
import avgspeed.storage.AvgSpeedCheckEntity
import app.core.AppPrefs
import app.prefs.PreferenceValue
import app.util.StyleImageUtils
import geohash.truncate
import kotlinx.coroutines.flow.Flow
import nl.talririx.R
import nl.talririx.fmcore.data.api.util.toAvgSpeedCheckList
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import org.maplibre.android.maps.Style
import app.location.cache.RoadWarningState

/**
 * Overlay for average speed check sections. Visibility is gated by the signalTraject preference
 * through getPrefCondition.
 */
internal class AvgSpeedCheckLayer(context: Context) : BaseReportMapOverlay<AvgSpeedCheck>(context) {
    override val layerPrefix get() = "avg_speed_checks"
    private val fillColor = ContextCompat.getColor(context, R.color.report_type_avg_speed_check)
    private val strokeColor = ContextCompat.getColor(context, R.color.report_type_avg_speed_check_border)
    private val altLineColor = ContextCompat.getColor(context, R.color.report_type_avg_speed_check_border)
    private var reports: List<AvgSpeedCheck> = emptyList()
    override fun getReports(): List<AvgSpeedCheck> = reports
    private val prefCondition = AppPrefs.signalTraject
    override fun getPrefCondition(): PreferenceValue<Boolean> = prefCondition
    /**
     * The pin type comes from a blank AvgSpeedCheck, so it depends on the zoom level only.
     */
    override fun getPinType(): MapZoomLevel.Companion.PinType = zoomLevel.pinType(AvgSpeedCheck())

    override fun getPinImage(report: BaseReport) = "pin_avg_speed_checks"

    override fun getSmallPinImage(report: BaseReport) = "pin_avg_speed_checks_small"

    override fun shouldShowAsDot(report: BaseReport) = (report as AvgSpeedCheck).let {
        zoomLevel.pinType(it) == MapZoomLevel.Companion.PinType.DOT
    }

    override fun onReportsUpdated(reports: List<BaseReport>) {
        // Unchecked cast: only lists of AvgSpeedCheck may be passed in.
        this.reports = reports as List<AvgSpeedCheck>
    }

    override fun getStrokeColor(): Int = strokeColor

    override fun getAltLineColor(): Int = altLineColor

    override fun initStyle(style: Style) {
        super.initStyle(style)
        // The mask flag is the inverse of hmpAlerting, read once when the style is set up. A later
        // change to hmpAlerting takes effect only after initStyle runs again.
        StyleImageUtils.addImageWithMask(
            style,
            context,
            "pin_avg_speed_checks",
            R.drawable.ic_avg_speedcheck_pin,
            !RoadWarningState.hmpAlerting
        )
        // This name must match getSmallPinImage, or dot pins have no image.
        StyleImageUtils.addDrawableImage(
            style,
            context,
            "pin_avg_speed_checks_small",
            R.drawable.pin_avg_speed_check_small
        )
    }

    override fun getFillColor() = fillColor

    override fun observeUpdates(): Flow<Long> = AvgSpeedCheckDataService.lastUpdatedCopy

    override suspend fun fetchReports(tiles: ArrayList<GeoHash>): List<AvgSpeedCheck> {
        val speedchecks = mutableListOf<AvgSpeedCheckEntity>()
        for (t in tiles) {
            // Each tile is queried by its own hash and its 5-character truncation. Results are
            // concatenated in tile order with no further filtering.
            speedchecks.addAll(
                database.avgSpeedCheckDao().findByGeoHash(
                    t.toBase32(),
                    t.truncate(5).toBase32()
                )
            )
        }
        return speedchecks.toList().toAvgSpeedCheckList()
    }
}
