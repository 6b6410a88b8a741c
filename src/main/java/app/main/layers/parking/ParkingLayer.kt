/*
 * Keeps the latest car-park list from the bus and redraws the whole pin set from it when a new
 * list arrives or the map style is set up. Each feature carries the car park's index in that list.
 * toPin uses that index to turn a tapped feature back into its car park. subscribe and unsubscribe
 * open and close the one bus subscription.
 */
package app.main.layers.parking

import android.content.Context
import app.dispatch3.BaseMapController
import app.eventbus.EventBusSubscription
import nl.talririx.fmcore.models.data.cits.CitsParking
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.eventbuses.OffStreetParkingBus
import nl.talririx.models.data.map.payloads.FMMapPinCITSParkingPayload
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * The off-street car parks the C-ITS service reports near the user (OffStreetParkingBus), each as a
 * C-ITS parking pin; a tap on one gives its FMMapPinCITSParkingPayload.
 */
class ParkingLayer(private val context: Context) : BaseMapController() {

    override val layerPrefix: String
        get() = "cits-parking"

    private var subscription: EventBusSubscription? = null
    private var parkings: List<CitsParking> = emptyList()

    override fun initStyle(style: Style) {
        super.initStyle(style)
        draw()
    }

    override fun subscribe() {
        subscription = OffStreetParkingBus.busOffStreetParking().subscribe { list ->
            parkings = list
            draw()
        }
    }

    override fun unsubscribe() {
        subscription?.unsubscribe()
        subscription = null
    }

    /** One pin per car park with a location; the feature's id is the car park's index. */
    private fun draw() {
        // Before the style has loaded nothing is drawn. initStyle later draws the list kept in the
        // meantime.
        val style = getLoadedStyle() ?: return
        val features = parkings.mapIndexedNotNull { index, parking ->
            val location = parking.location ?: return@mapIndexedNotNull null
            val payload = FMMapPinCITSParkingPayload(context, parking)
            // An image is added to the style only once per id; later car parks with the same id
            // reuse it.
            if (style.getImage(payload.imageId) == null) style.addImage(payload.imageId, payload.image)
            Feature.fromGeometry(Point.fromLngLat(location.longitude, location.latitude)).apply {
                addStringProperty("symbolImageId", payload.imageId)
                addNumberProperty("id", index)
            }
        }
        setPins(FeatureCollection.fromFeatures(features))
    }

    /**
     * If the list has changed since the draw and the tapped index no longer exists in it, no pin
     * is returned.
     */
    override fun toPin(feature: Feature): FMMapPin? =
        feature.getNumberProperty("id")?.toInt()?.let(parkings::getOrNull)?.let { FMMapPin(FMMapPinCITSParkingPayload(context, it)) }
}
