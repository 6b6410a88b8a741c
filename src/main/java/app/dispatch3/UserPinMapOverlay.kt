/*
 * Shows the user's position as a single map pin. It places the pin at the last known or default
 * location on subscribe. After that, each location event from the accuracy event bus moves the
 * pin. Each move replaces the pin collection and resets the bottom layer so the icon is
 * point-placed and upright. Tapping the pin yields a user-pin map object, recognised by a fixed
 * marker number.
 */
package app.dispatch3

import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import app.eventbus.EventBus
import app.eventbus.SubscriptionGroup
import app.location4.LocationFlowsKt
import location.LocationUtil
import nl.talririx.R
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.data.map.payload.FMMapPinUserPinPayload
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

class UserPinMapOverlay(context: Context) : BaseMapController() {

    private val appContext = context.applicationContext
    override val layerPrefix = "simple_user_pin"
    override val iconScale: Float = 1f
    /**
     * Holds the location subscription so that unsubscribe can release it; each subscribe call adds
     * another subscription.
     */
    private val subscriptions = SubscriptionGroup()
    var lastLocation: Location? = null

    override fun toPin(feature: Feature): FMMapPin? {
        // The user pin feature is tagged with this marker value in updatePinPosition
        val hashCodeNumber = feature.getNumberProperty("hashCode").toInt()
        // Any feature without this marker returns null and is not treated as the user pin.
        if (hashCodeNumber == 236572) {
            return FMMapPin(FMMapPinUserPinPayload())
        }
        return null
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)
        ContextCompat.getDrawable(
            appContext,
            R.drawable.gps_position_low_zoom_level
        )?.let { style.addImage(layerPrefix, it) }
    }

    override fun subscribe() {
        // Places the pin right away from the last known or default location, so it shows before
        // the first interpolated position arrives.
        val location = LocationUtil.getLocationOrDefault(appContext)
        updatePinPosition(location.latitude, location.longitude)

        (LocationFlowsKt.`accuracyValue$delegate`.value as EventBus<Location>)
            .subscribe(::onSpeedAndAccuracy)
            .let { subscriptions.addSubscription(it) }
    }

    override fun unsubscribe() {
        subscriptions.unsubscribeAll()
    }

    private fun onSpeedAndAccuracy(speedAndAccuracy: Location) {
        updatePinPosition(speedAndAccuracy.latitude, speedAndAccuracy.longitude)
    }

    internal fun updatePinPosition(lat: Double, lng: Double) {
        // Point takes longitude first, so the arguments are swapped relative to this method's
        // parameters.
        val point = Point.fromLngLat(lng, lat, null)
        val feature = Feature.fromGeometry(point)

        feature.addStringProperty("image", layerPrefix)
        feature.addNumberProperty("hashCode", 236572)

        val collection = FeatureCollection.fromFeature(feature)

        // A fresh one-feature collection replaces the previous pin, so there is never more than
        // one user pin.
        setPins(collection)

        setBottomLayerProperties(PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_POINT))

        // Aligning to the viewport with zero rotation keeps the icon upright whatever the map
        // bearing.
        setBottomLayerProperties(PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_VIEWPORT))
        setBottomLayerProperties(PropertyFactory.iconRotate(0f))
    }
}
