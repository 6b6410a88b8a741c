/*
 * Click handler for a destination row that either starts a search or selects the destination
 * directly on the car search screen. Contact entries that have no location become a search on
 * their details text. Every other entry, including a contact that does have a location, is
 * selected as it is.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

import nl.talririx.fmcore.models.data.destinations.Destination;

public final class DestinationClick implements OnClickListener {
    public final Destination destination;
    public final CarSearchScreen screen;

    public DestinationClick(CarSearchScreen carSearchScreen, Destination destination) {
        this.destination = destination;
        this.screen = carSearchScreen;
    }

    @Override
    public final void onClick() {
        Destination destination = this.destination;
        boolean contactDestination = destination.isContactDestination();
        CarSearchScreen screen = this.screen;
        // A contact without a known location is resolved by searching its details
        if (contactDestination && destination.getLocation() == null) {
            screen.searchFor(destination.getDetails());
        } else {
            screen.selectDestination(destination);
        }
    }
}
