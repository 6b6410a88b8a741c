/*
 * Adapts overlay.shouldShowFeature to a three-argument function, so it can be passed as the filter
 * to filterFeatures. Its result is returned untyped.
 */
package overlays.parking

import nl.talririx.parking.domain.model.Parking4411Location
import org.maplibre.geojson.Feature

class LocationFeatureFunction(private val overlay: ParkingPinOverlay) : Function3<Parking4411Location, Parking4411Location?, ArrayList<Feature>, Any> {
    override fun invoke(currentLocation: Parking4411Location, otherLocation: Parking4411Location?, list: ArrayList<Feature>): Any {
        return overlay.shouldShowFeature(currentLocation, otherLocation, list)
    }
}
