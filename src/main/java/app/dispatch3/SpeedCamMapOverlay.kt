/*
 * Map overlay for speed cameras and traffic cameras. Reports are fetched per geohash from the
 * speed-cam repository and filtered by user settings. The overlay base stores them through
 * onReportsUpdated and exposes them as reports. initStyle registers every pin image, and the
 * pin-name methods pick among those names per report, so the two sets of names must stay in step.
 * The night variants are chosen whenever RoadWarningState.hmpAlerting is set.
 */
package app.dispatch3

import android.content.Context
import android.graphics.Color
import app.core.AppPrefs
import app.location.cache.RoadWarningState
import app.prefs.PreferenceValue
import app.services.ServiceLocator
import app.util.StyleImageUtils
import location.LocationUtil
import nl.talririx.R
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import nl.talririx.fmcore.data.enums.MapZoomLevel.Companion.PinType
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import org.maplibre.android.maps.Style

class SpeedCamMapOverlay(context: Context) : BaseReportMapOverlay<BaseReport>(context) {
    private val layerId = "speed_cams"

    private val greenColor = Color.GREEN
    private val redColor = Color.RED

    /**
     * Holds the list from the latest onReportsUpdated call; reports returns it. It starts empty,
     * so the overlay has nothing to draw before the first fetch.
     */
    private var cams: List<SpeedCam> = emptyList()

    override val layerPrefix: String get() = layerId
    override val pinRadius: Int get() = greenColor
    override val pinSize: Int get() = redColor
    override val prefCondition: PreferenceValue<Boolean>? = null
    override val reports: List<BaseReport> get() = cams

    /**
     * Registers each image under the exact name that getPinName or getSmallPinName can return. The
     * masked images only get their mask when hmpAlerting is off.
     */
    override fun initStyle(style: Style) {
        super.initStyle(style)

        StyleImageUtils.addImageWithMask(
            style, context, "pin_speed_cams", R.drawable.ic_speed_cam_pin, !RoadWarningState.hmpAlerting
        )
        StyleImageUtils.addDrawableImage(
            style, context, "pin_speed_cams_small", R.drawable.pin_speed_cam_small
        )

        StyleImageUtils.addImageWithMask(
            style, context, "pin_traffic_cams", R.drawable.pin_traffic_camera, !RoadWarningState.hmpAlerting
        )
        StyleImageUtils.addImageWithMask(
            style, context, "pin_traffic_cams_night", R.drawable.pin_traffic_camera_night, !RoadWarningState.hmpAlerting
        )
        StyleImageUtils.addDrawableImage(
            style, context, "pin_traffic_cams_small", R.drawable.pin_traffic_cam_small
        )
        StyleImageUtils.addDrawableImage(
            style, context, "pin_traffic_cams_small_night", R.drawable.pin_traffic_cam_small_night
        )
    }

    override fun getPinName(report: BaseReport): String {
        // The report is cast to SpeedCam, so this overlay expects only SpeedCam reports. Any type
        // other than TRAFFIC_CAMERA gets the generic speed-cam pin.
        return when ((report as SpeedCam).speedCamType) {
            SpeedCamType.TRAFFIC_CAMERA ->
                if (RoadWarningState.hmpAlerting) "pin_traffic_cams_night" else "pin_traffic_cams"
            else -> "pin_speed_cams"
        }
    }

    override fun getSmallPinName(report: BaseReport): String {
        return if ((report as SpeedCam).speedCamType == SpeedCamType.TRAFFIC_CAMERA) {
            if (RoadWarningState.hmpAlerting) "pin_traffic_cams_small_night" else "pin_traffic_cams_small"
        } else {
            "pin_speed_cams_small"
        }
    }

    /**
     * The current zoomLevel decides, per camera, whether the pin is drawn as a dot.
     */
    override fun isDotPin(report: BaseReport): Boolean {
        return zoomLevel.pinType(report as SpeedCam) == PinType.DOT
    }

    override suspend fun fetchReports(geoHashes: ArrayList<GeoHash>): List<BaseReport> {
        // Both settings are read once per call, before any geohash is queried. For example, with
        // tracking on and signalPaal off, stationary cams are hidden. Only traffic cams then
        // remain, and only if enableTrafficCams is on; otherwise the result is empty.
        val hideStationaryCams = ServiceLocator.isTrackingEnabled() && !AppPrefs.signalPaal.getBoolean(context)
        val trafficCamsEnabled = AppPrefs.enableTrafficCams.getBoolean(context)

        return buildList {
            geoHashes.forEach { geoHash ->
                val center = geoHash.boundingBox
                // Each geohash is queried around the center of its bounding box.
                val location = LocationUtil.createLocation(center.centerLat, center.centerLon)
                // Non-traffic cams follow the stationary setting, traffic cams their own setting
                val cams = SpeedCamRepository.getSpeedCamsNearLocation(context, location)
                    .filter { cam ->
                        (cam.speedCamType != SpeedCamType.TRAFFIC_CAMERA && !hideStationaryCams) ||
                            (cam.speedCamType == SpeedCamType.TRAFFIC_CAMERA && trafficCamsEnabled)
                    }
                // Results from all geohashes are appended without removing duplicates, so a camera
                // near two centers can be listed twice.
                addAll(cams)
            }
        }
    }

    override fun onReportsUpdated(reports: List<BaseReport>) {
        // Stores the list as given. The element casts happen later, when the pin-name methods read
        // each report.
        cams = reports as List<SpeedCam>
    }
}
