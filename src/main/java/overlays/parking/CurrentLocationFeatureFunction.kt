package overlays.parking

import nl.talririx.parking.domain.model.Parking4411Location
import org.maplibre.geojson.Feature

/**
 * Function3 that hands the overlay's filter (isFilteredOut) a new empty list, so features from the caller never reach
 * it.
 */
class CurrentLocationFeatureFunction(private val overlay: ParkingPinOverlay) : Function3<Parking4411Location, Parking4411Location?, ArrayList<Feature>, Boolean> {
    override fun invoke(location: Parking4411Location, otherLocation: Parking4411Location?, features: ArrayList<Feature>): Boolean {
        // The given list is ignored; a fresh list is passed on instead
        return overlay.isFilteredOut(location, otherLocation, ArrayList())
    }
}
