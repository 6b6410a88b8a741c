/*
 * Click handler in the parking grid that reports the chosen parking location back through the
 * screen's onLocationSelected callback. What happens next is left to whoever supplied that
 * callback.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

import nl.talririx.parking.domain.model.Parking4411Location;

public final class ParkingLocationClick implements OnClickListener {
    public final ParkingGridScreen screen;
    public final Parking4411Location location;

    public ParkingLocationClick(ParkingGridScreen parkingGridScreen, Parking4411Location parking4411Location) {
        this.screen = parkingGridScreen;
        this.location = parking4411Location;
    }

    @Override
    public final void onClick() {
        ParkingGridScreen screen = this.screen;
        Parking4411Location location = this.location;
        // The callback's result is ignored, and the stored location reference is passed on without
        // any checks.
        screen.onLocationSelected.invoke(location);
    }
}
