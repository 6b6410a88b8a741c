/*
 * Shows one fixed pin whose image follows the dark theme flag and which is cleared below city
 * zoom. subscribe puts the single feature into the reports source, while the theme collector and
 * onZoomChanged re-add layers and rerun initStyle on the loaded style. unsubscribe cancels the
 * scope that collector runs in.
 */
package app.overlays2

import android.content.Context
import app.coroutines.CoroutineLauncher
import app.dispatch3.BaseMapController
import app.util.StyleImageUtils
import kotlinx.coroutines.SupervisorJob
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * Map overlay showing the office pin, styled for the current day or night theme.
 */
class FMOfficeMapOverlay(
    private val context: Context,
) : BaseMapController() {

    private val darkThemeFlow = DarkThemeFlow.darkThemeFlow
    /**
     * SupervisorJob keeps one failing child from cancelling the scope; cancelling the scope in
     * unsubscribe stops the theme collector.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Last rounded zoom handled; null until the first onZoomChanged, so that call is never
     * skipped.
     */
    private var zoomLevel: MapZoomLevel? = null

    init {
        // Restyle the loaded map whenever the theme changes
        scope.launch {
            darkThemeFlow.collect {
                getLoadedStyle()?.let {
                    addLayers(it)
                    initStyle(it)
                }
            }
        }
    }

    /**
     * Lower bound of the city zoom range; zooms below it clear the pin.
     */
    private val minZoom = MapZoomLevel.Companion.City.zoomLevelRange.first
    private val sourceId = "fm_hq"

    override fun subscribe() {
        // Longitude comes first in fromLngLat; the image property names the style image registered
        // in initStyle.
        val officeFeature = Feature.fromGeometry(Point.fromLngLat(5.550505, 52.039419, null))
        officeFeature.addStringProperty("image", "fm_hq_pin")

        setReports(FeatureCollection.fromFeature(officeFeature))
    }

    override fun unsubscribe() {
        scope.cancel()
    }

    override val layerPrefix: String get() {
        return sourceId
    }

    override fun onZoomChanged(zoomLevel: Double) {
        // Compares rounded levels: 11.4 and 10.6 both round to 11, so the second call returns
        // early.
        if (this.zoomLevel?.equals(MapZoomLevel(zoomLevel.roundToInt())) == true) {
            return
        }
        if (zoomLevel < minZoom) {
            // Hide the pin when zoomed out too far
            CoroutineLauncher.launchOn(Dispatchers.Main) {
                setReports(FeatureCollection.fromFeatures(emptyList<Feature>()))
            }
        } else {
            getLoadedStyle()?.let {
                addLayers(it)
                initStyle(it)
            }
        }
        this.zoomLevel = MapZoomLevel(zoomLevel.roundToInt())
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)

        val imageId = if (darkThemeFlow.value) R.drawable.pin_fm_hq_night else R.drawable.ic_fm_hq_pin
        StyleImageUtils.addDrawableImage(
            style,
            context,
            "fm_hq_pin",
            imageId
        )
    }
}
