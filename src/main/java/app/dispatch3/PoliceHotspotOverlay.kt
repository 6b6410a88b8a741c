/*
 * Shows police hotspots from the local database as map pins. The fmProHotspotsEnabled preference
 * gates the overlay, and it reloads when the hotspot worker's lastUpdated flow emits. It never
 * uses dot pins, and it applies no type filter to fetched hotspots.
 */
package app.dispatch3

import android.content.Context
import app.location.cache.RoadWarningState
import app.prefs.PreferenceValue
import app.core.AppPrefs
import app.calvino.PoliceHotspotWorker
import app.util.addDrawableImage
import app.util.addImageWithMask
import kotlinx.coroutines.flow.Flow
import nl.talririx.R
import nl.talririx.fmcore.data.api.util.toPoliceHotspotList
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import org.maplibre.android.maps.Style

class PoliceHotspotOverlay(context: Context) : BaseReportMapOverlay<PoliceHotspot>(context) {

    override val prefCondition: PreferenceValue<Boolean> get() = AppPrefs.fmProHotspotsEnabled
    private val sourceName = "police_hotspots"
    override val layerPrefix get() = sourceName
    /**
     * Always false, whatever the preference holds.
     */
    override fun getPrefOverride(): Boolean? = false

    override val pinType: MapZoomLevel.Companion.PinType get() = zoomLevel.pinType(PoliceHotspot())
    override val reports: List<PoliceHotspot> get() = hotspots
    override fun getPinName(report: PoliceHotspot) = "pin_police_hotspots"
    override fun getSmallPinName(report: PoliceHotspot) = "pin_police_hotspots_small"
    override fun isDotPin(report: PoliceHotspot) = false

    private var hotspots = listOf<PoliceHotspot>()

    override fun onReportsUpdated(list: List<PoliceHotspot>) { hotspots = list }

    override fun observeUpdates(): Flow<Long> = PoliceHotspotWorker.lastUpdated

    override fun initStyle(style: Style) {
        super.initStyle(style)
        // The mask flag is read once, when the style is set up. A later change to hmpAlerting
        // leaves this image as it is until initStyle runs again.
        style.addImageWithMask(context, "pin_police_hotspots", R.drawable.pin_hotspot, !RoadWarningState.hmpAlerting)
        style.addDrawableImage(context, "pin_police_hotspots_small", R.drawable.pin_hotspot_small)
    }

    override suspend fun fetchReports(geoHashList: ArrayList<GeoHash>): List<PoliceHotspot> {
        val calviNo = arrayListOf<police.hotspot.PoliceHotspotDto>()
        geoHashList.forEach { geoHash ->
            val deepPrefix = geoHash.toBase32()
            // Only the full-precision prefix is matched here. Results from all geohashes are
            // appended without removing duplicates.
            val result = database.policeHotspotDao().getByDeepGeoHashPrefix(deepPrefix)
            calviNo.addAll(result)
        }
        return calviNo.toList().toPoliceHotspotList()
    }

}
