/*
 * Shows a fixed set of Norsavex locations as map pins, but only while visible is true and the zoom
 * is past city level. The pin collection is built once, at construction, from the given
 * coordinates. onZoomChanged and subscribe both go through updateVisibility, which pushes either
 * every pin or an empty collection to setReports. Changing visible does not redraw anything by
 * itself, so updateVisibility must be called afterwards.
 */
package app.dispatch3

import android.content.Context
import app.location.cache.RoadWarningState
import app.util.StyleImageUtils
import nl.talririx.R
import nl.talririx.fmcore.data.enums.MapZoomLevel
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * Norsavex locations overlay.
 */
class NorsavexMapOverlay(
    context: Context,
    list: ArrayList<LatLng>,
) : BaseMapController() {

    private val appContext = context.applicationContext

    private var zoom: Double = 0.0

    var visible = true

    /**
     * This is the upper end of the City zoom range. Pins need a zoom strictly above it, so if the
     * range ended at 12, zoom 12.0 would hide the pins and 12.5 would show them.
     */
    private val cityZoom: Int = MapZoomLevel.Companion.City.zoomLevelRange.endInclusive

    /**
     * The pin collection containing all norsavex locations
     */
    private val pinCollection = FeatureCollection.fromFeatures(list.map {

        // The image is chosen once, from hmpAlerting when the overlay is built; later changes to
        // that state do not swap the pin images.
        val imageName = if (RoadWarningState.hmpAlerting) {
            "norsavex_pin_night"
        } else {
            "norsavex_pin"
        }
        Feature.fromGeometry(Point.fromLngLat(it.longitude, it.latitude)).apply {
            this.addStringProperty("image", imageName)
        }
    })

    override val layerPrefix: String get() = "norsavex_overlay"

    override fun onZoomChanged(zoomLevel: Double) {
        zoom = zoomLevel
        updateVisibility()
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)
        // Both variants are registered so that the name stored in each feature's "image" property
        // resolves, whichever one was picked at construction.
        StyleImageUtils.addImageWithMask(style, appContext, "norsavex_pin", R.drawable.ic_toll_pin, true)
        StyleImageUtils.addImageWithMask(style, appContext, "norsavex_pin_night", R.drawable.ic_toll_pin_night, false)
    }

    override fun subscribe() {
        updateVisibility()
    }

    override fun unsubscribe() {
        //no-op
    }

    /**
     * The starting zoom is 0.0, so nothing shows until a zoom change arrives above cityZoom.
     */
    fun updateVisibility() {
        if (visible && zoom > cityZoom) {
            setReports(pinCollection)
        } else setReports(FeatureCollection.fromFeatures(emptyList()))
    }
}
