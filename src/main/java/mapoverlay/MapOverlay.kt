package mapoverlay

import androidx.annotation.CallSuper
import app.dispatch3.BaseMapController
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * The overlay base under its older member names (LBAMapOverlay's): each member hands on to the
 * built overlay base [BaseMapController], so a MapOverlay is added to a map like any other layer.
 */
abstract class MapOverlay : BaseMapController() {

    abstract fun getLayerId(): String

    open fun getMaxZoomLevel(): Int = 0

    abstract fun start()

    abstract fun stop()

    open fun onZoomLevelChanged(zoomLevel: Int) {}

    open fun getFMMapPinForFeature(feature: Feature): FMMapPin? = null

    /** The style once it is fully loaded, as [getLoadedStyle]. */
    protected val style: Style? get() = getLoadedStyle()

    final override val layerPrefix: String get() = getLayerId()

    @CallSuper
    open fun setUpStyle(style: Style) = super.initStyle(style)

    final override fun initStyle(style: Style) = setUpStyle(style)

    final override fun subscribe() = start()

    final override fun unsubscribe() = stop()

    override fun onZoomChanged(newZoomLevel: Double) = onZoomLevelChanged(newZoomLevel.toInt())

    final override fun toPin(feature: Feature): FMMapPin? = getFMMapPinForFeature(feature)

    /** Fills the bottom (pin) layer's source. */
    fun setBottomFeatureCollection(featureCollection: FeatureCollection) = setPins(featureCollection)

    companion object {
        /** The number property a feature carries to be matched back to its item on a tap. */
        const val PROPERTY_HASHCODE = "hashcode"

        /** A point feature whose icon is [iconName], under the property the base's symbol layers read. */
        @JvmStatic
        fun createPointFeature(latitude: Double, longitude: Double, iconName: String): Feature =
            Feature.fromGeometry(Point.fromLngLat(longitude, latitude)).apply { addStringProperty("symbolImageId", iconName) }
    }
}
