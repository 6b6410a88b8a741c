/*
 * Shows GalbeZo reports on the map through the shared report overlay base class, using the
 * AppPrefs.signalFlitser preference as its condition. fetchReports reads stored GalbeZoDto rows
 * from the local database for each requested geohash and converts them to GalbeZo models.
 * onReportsUpdated keeps that result in traps, which reports hands back to the base class.
 * getPinText builds an image name that carries the report's user count and hands the count to
 * GalbeZoPinCoroutine on a background scope. initStyle registers the two fixed pin images.
 */
package app.dispatch3

import android.content.Context
import app.core.AppPrefs
import app.data.speedtraps.GalbeZoDto
import app.datamanager.ReportsSyncWorker
import app.location.cache.RoadWarningState
import app.util.StyleImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.api.util.toGalbeZoList
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.GalbeZo
import org.maplibre.android.maps.Style

class GalbeZoMapOverlay(context: Context) : BaseReportMapOverlay<GalbeZo>(context) {
    private var traps = emptyList<GalbeZo>()

    override val prefCondition = AppPrefs.signalFlitser

    /**
     * Runs on the Default dispatcher; the SupervisorJob keeps one failing pin job from cancelling
     * the other jobs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override val layerPrefix get() = "speed_traps"
    override val reports get() = traps
    /**
     * Takes the pin type for the whole layer from the zoom level and a newly built GalbeZo, while
     * isDotPin asks the same question for each report.
     */
    override val pinType get() = zoomLevel.pinType(GalbeZo())
    override fun isDotPin(report: GalbeZo) = zoomLevel.pinType(report) == MapZoomLevel.Companion.PinType.DOT
    override fun observeUpdates(): Flow<Long> = ReportsSyncWorker.latestReportTimeRef as Flow<Long>

    /**
     * Returns the plain base name when the count is zero or missing, and otherwise base name plus
     * count, capped at "999+": null gives "pin_speed_traps", 42 gives "pin_speed_traps42", 1500
     * gives "pin_speed_traps999+".
     */
    override fun getPinText(report: GalbeZo): String {
        val userCount = report.userCount ?: 0
        val baseName = "pin_speed_traps"

        if (userCount <= 0) return baseName
        val displayText = if (userCount <= 999) userCount.toString() else "999+"
        scope.launch { GalbeZoPinCoroutine(this@GalbeZoMapOverlay, report, displayText)() }

        return baseName + displayText
    }

    override fun getSmallPinName(report: GalbeZo) = "pin_speed_traps_small"
    override fun getPinName(report: GalbeZo) = "pin_speed_traps"

    override fun onReportsUpdated(list: List<GalbeZo>) {
        traps = list
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)
        val nightMode = !RoadWarningState.hmpAlerting
        StyleImageUtils.addImageWithMask(style, context, "pin_speed_traps", R.drawable.ic_speed_trap_pin, nightMode)
        StyleImageUtils.addDrawableImage(style, context, "pin_speed_traps_small", R.drawable.pin_speed_trap_small)
    }

    override suspend fun fetchReports(list: ArrayList<GeoHash>): List<GalbeZo> {
        val allTraps = mutableListOf<GalbeZoDto>()

        // Queries each geohash by prefix and concatenates the hits in list order without removing
        // duplicates; an empty list returns an empty result.
        list.forEach {
            val speedTraps = database.galbeZoDao().getByDeepGeoHashPrefix(it.toBase32())
            allTraps.addAll(speedTraps)
        }
        return allTraps.toList().toGalbeZoList()
    }
}
