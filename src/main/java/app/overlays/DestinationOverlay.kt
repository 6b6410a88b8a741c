package app.overlays

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import app.callbacks2.SingleArgActionHandler
import coroutines.launchOn as runOn
import app.eventbus.EventBusSubscription as BusSubscription
import app.eventbus.SubscriptionGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.eventbuses.busUpdated
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import app.dispatch3.BaseMapController
import app.core.PinIconRenderer
import app.route.AppRouteService as RoutingService

/**
 * Shows a pin with the shortened address at the end location of the current route
 */
class DestinationOverlay(val context: Context) : BaseMapController() {

    val disposables = SubscriptionGroup()

    /**
     * SupervisorJob keeps one failed render from cancelling later launches.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override val layerPrefix: String = "destination"

    override fun initStyle(style: Style) {
        super.initStyle(style)
    }

    override fun subscribe() {
        // Draws the current route at once, then again on each route update.
        handleRoute()

        var subscription: BusSubscription = busUpdated.subscribe(SingleArgActionHandler(this, 9)::invoke)
        disposables.addSubscription(subscription)
    }

    override fun unsubscribe() {
        disposables.unsubscribeAll()
    }

    fun handleRoute() {
        runOn(Dispatchers.Main) {
            val coord = RoutingService.getInstance(context).getCurrentRoute()?.route?.endLocation
            // A missing address becomes "", giving the image id "destination-pin".
            val address = RoutingService.getInstance(context).getCurrentRoute()?.route?.endAddress.orEmpty()
            scope.launch {
                // The id includes the address, so each address gets its own image. It must equal
                // the feature's "image" property below.
                val destinationImageId = "destination-pin" + address
                val markerColor = ContextCompat.getColor(context, nl.talririx.R.color.fmx_gray_600)

                var truncated = address.trim()
                val firstHit = truncated.indexOf(' ')
                if (firstHit != -1 && firstHit != truncated.length - 1) {
                    val street = truncated.substring(0, firstHit)
                    val lastSegment = truncated.substring(firstHit + 1)
                    // Everything after the first space must be a house number like "12" or "12a".
                    if ("\\d+\\w?".toRegex().matches(lastSegment)) {
                        // Add assuming we can fit this in
                        if (street.length + 1 + lastSegment.length <= 20) {
                            truncated = "$street $lastSegment"
                        } else {
                            // Keeps 16 minus the number's length of the street, so the result is
                            // at most 20 chars. A 20-char street with "12" gives 14 chars plus
                            // "... 12". A number of 16 or more chars drops the street.
                            val start =
                                if ((20 - 4) - lastSegment.length > 0) street.take((20 - 4) - lastSegment.length).trimEnd() else ""
                            truncated = "$start... $lastSegment"
                        }
                    } else if (truncated.length > 20) {
                        // Seventeen chars plus "..." caps the label at 20.
                        truncated = truncated.take(17).trimEnd() + "..."
                    }
                }

                val drawable = PinIconRenderer.generatePin(
                    context,
                    nl.talririx.R.drawable.pin_destination,
                    markerColor,
                    destinationImageId,
                    details = truncated,
                    enableDarkMode = false
                )
                val bitmapDrawable = BitmapDrawable(context.resources, drawable)

                runOn(Dispatchers.Main) {
                    // Runs on Main; if no style is loaded, the image is not added.
                    getLoadedStyle()?.addImage(destinationImageId, bitmapDrawable)
                }
            }
            if (coord != null) {
                val imageUrl = "destination-pin${address}"
                val report1 = Feature.fromGeometry(Point.fromLngLat(coord.longitude, coord.latitude))
                report1.addStringProperty("image", imageUrl)
                val featureCollection = FeatureCollection.fromFeature(report1)
                setReports(featureCollection)
            } else {
                // With no route end, an empty collection removes the pin.
                val featureCollection = FeatureCollection.fromFeatures(listOf())
                setReports(featureCollection)
            }
        }
    }
}
