package overlays.parking

import nl.talririx.parking.domain.model.Parking4411Location
import org.maplibre.geojson.Feature

/**
 * Function3 that hands the overlay's filter (isFilteredOut) the features collected so far, so that
 * one pin per partner or zone is kept, as in reloadOverlay.
 */
class CurrentLocationFeatureFunction(private val overlay: ParkingPinOverlay) : Function3<Parking4411Location, Parking4411Location?, ArrayList<Feature>, Boolean> {
    override fun invoke(location: Parking4411Location, otherLocation: Parking4411Location?, features: ArrayList<Feature>): Boolean {
        return overlay.isFilteredOut(location, otherLocation, features)
    }
}
