/*
 * Holds the shared map overlay state: active overlay controllers, current style, camera and zoom
 * jobs, last geohash, region id and zoom level. The camera-idle and zoom updaters change this
 * state inside synchronized(owner) blocks, and the style callbacks, clearOverlays and findPinAt
 * lock the same manager, so these steps do not interleave. Style load and removal are forwarded to
 * every active overlay, and the layer controllers are created lazily.
 */
package mapoverlay

import android.content.Context
import app.solvotix.SolvotixLambda
import app.actions.ActionInvoker
import app.dispatch3.AlertedReportsMapController
import app.dispatch3.AvgSpeedCheckLayer
import app.ui.settings.ActionAdapter
import achievements.ui2.ThunkAction
import app.callbacks5.DeferredActionThunk
import app.callbacks5.DispatchFunction0
import app.country.CountryDetectorService
import app.debugmenu.AccountActions
import app.debugmenu.DebugActions
import app.debugmenu.SensorActions
import app.debugmenu.ElbeNiaActions
import app.dispatch3.BaseMapController
import app.location.cache.CountrySettings
import java.util.Collections
import kotlinx.coroutines.Job
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.ReportActionInvoker
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import report.data.ReportDataManager

class OverlayManager(
    appContext: Context,
    val configuration: OverlayConfiguration = OverlayConfiguration(),
) {
    /**
     * Only the application context is stored, so the manager holds no reference to a shorter-lived
     * context such as an activity.
     */
    internal val appContext: Context = appContext.applicationContext

    /**
     * @param enableIncidents Whether to show incidents.
     * @param enableTrafficJams Whether to show traffic jams.
     * @param enableRoadWorks Whether to show road works.
     * @param enableHotspots Whether to show hotspots.
     * @param enableSpeedCams Whether to show speed cams.
     * @param enableSpeedTraps Whether to show speed traps.
     * @param enableAvgSpeedChecks Whether to show average speed checks.
     * @param enableCustomUserPinOverlay Whether to show the custom user pin overlay.
     * @param enableAlertedReportsOverlay Whether to show the alerted reports overlay.
     * @param enableJalleZa Whether to show traffic signs.
     */
    data class OverlayConfiguration(
        val enableIncidents: Boolean = true,
        val enableTrafficJams: Boolean = true,
        val enableRoadWorks: Boolean = true,
        val enableHotspots: Boolean = true,
        val enableSpeedCams: Boolean = true,
        val enableSpeedTraps: Boolean = true,
        val enableAvgSpeedChecks: Boolean = true,
        val enableCustomUserPinOverlay: Boolean = true,
        val enableAlertedReportsOverlay: Boolean = true,
        val enableJalleZa: Boolean = true,
    ) {
        companion object {
            /**
             * DEFAULT turns every overlay off, the opposite of a bare OverlayConfiguration(),
             * which turns all of them on.
             */
            val DEFAULT = OverlayConfiguration(
                enableIncidents = false,
                enableTrafficJams = false,
                enableRoadWorks = false,
                enableHotspots = false,
                enableSpeedCams = false,
                enableSpeedTraps = false,
                enableAvgSpeedChecks = false,
                enableCustomUserPinOverlay = false,
                enableAlertedReportsOverlay = false,
                enableJalleZa = false,
            )
        }
    }

    /**
     * Null until the first camera-idle update that finds report overlays, so that update always
     * does the region lookup.
     */
    internal var lastGeoHash: GeoHash? = null

    internal var cameraJob: Job? = null
    internal var zoomJob: Job? = null

    internal var isStyleReady = false

    internal var style: Style? = null
    /**
     * Each list call locks the list itself; multi-step work such as iteration is also done while
     * holding the manager's lock.
     */
    internal val activeOverlays = Collections.synchronizedList(ArrayList<BaseMapController>())
    /**
     * These are Lazy objects, not delegates: reading value builds the controller by invoking the
     * named factory with this manager and a number and casting the result, and isInitialized() can
     * be checked without building it.
     */
    internal val pinLayer = lazy { ActionAdapter(this, 4)() as BaseMapController }
    internal val hotspotsLayer = lazy { DebugActions(this, 6)() as BaseMapController }
    internal val speedCamsLayer = lazy { ElbeNiaActions(this, 4)() as BaseMapController }
    internal val speedTrapsLayer = lazy { AccountActions(this, 5)() as BaseMapController }
    internal val roadWorksLayer = lazy { androidx.sqlite.db.framework.f(this, 5)() as BaseMapController }
    internal val incidentsLayer = lazy { SensorActions(this, 7)() as BaseMapController }
    internal val trafficJamsLayer = lazy<BaseMapController> { AvgSpeedCheckLayer(this.appContext) }
    internal val avgSpeedLayer = lazy { DispatchFunction0(this, 5)() as BaseMapController }
    internal val alertedReportsLayer = lazy<BaseMapController> { AlertedReportsMapController(this.appContext) }
    internal val reportsLayer = lazy { ReportActionInvoker(this, 2)() as BaseMapController }
    internal val signsLayer = lazy { SolvotixLambda(this, 2)() as BaseMapController }
    internal val deferredSigns = lazy { DeferredActionThunk(this, 4)() as BaseMapController }

    // Region related fields
    internal val gridProvider by lazy { CountryDetectorService(this.appContext) }
    internal val clusterStore by lazy { ReportDataManager.getInstance(this.appContext) }

    /**
     * Starts as CountrySettings.country and is replaced when a camera-idle update finds a
     * different region.
     */
    internal var currentCellId = CountrySettings.country
    internal var zoomLevel: MapZoomLevel = MapZoomLevel.Companion.Street

    /**
     * Converts the location to a screen point once, then asks the overlays in list order; the
     * first non-null pin is returned, and null means none had a pin there.
     */
    fun findPinAt(mapLibreMap: MapLibreMap, location: LatLng): FMMapPin? {
        synchronized(this) {
            val screenPoint = mapLibreMap.projection.toScreenLocation(location)
            activeOverlays.forEach {
                val pin = it.findPinAt(mapLibreMap, screenPoint)
                if (pin != null) return pin
            }
            return null
        }
    }

    /**
     * When a style is set, each overlay first gets addLayers with it; then all overlays
     * unsubscribe and the list is emptied, while the style field is kept.
     */
    @Synchronized
    fun clearOverlays() {
        val style = this.style
        if (style != null) {
            activeOverlays.forEach { it.addLayers(style = style) }
        }
        activeOverlays.forEach { it.unsubscribe() }
        activeOverlays.clear()
    }

    /**
     * Hands the style to each overlay's addLayers and then drops the stored style, so a later
     * clearOverlays skips its style step until a new style loads.
     */
    @Synchronized
    internal fun onStyleRemoved(style: Style) {
        activeOverlays.forEach {
            it.addLayers(style = style)
        }
        this.style = null
    }

    /**
     * Initializes every active overlay on the loaded [style] and keeps it as the current style.
     */
    @Synchronized
    internal fun onStyleLoaded(style: Style) {
        activeOverlays.forEach {
            it.initStyle(style = style)
        }
        this.style = style
    }
}
