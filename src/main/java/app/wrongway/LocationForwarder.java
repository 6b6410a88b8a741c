/*
 * Adapter that passes each location fix to MessageLocationController.handleUpdate with a null
 * message, which the controller treats as a location update; status and provider callbacks are
 * ignored.
 */
package app.wrongway;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;

// Forwards location updates to the controller.
public final class LocationForwarder implements LocationListener {
	public final MessageLocationController controller;

	public LocationForwarder(final MessageLocationController controller) {
		this.controller = controller;
	}

	@Override
	public final void onLocationChanged(final List<Location> locations) {
		// For a batch only the newest, last fix is forwarded; an empty list would throw
		// IndexOutOfBoundsException.
		Location location = locations.get(locations.size() - 1);
		controller.handleUpdate(null, location);
	}

	@Override
	public final void onLocationChanged(final Location location) {
		controller.handleUpdate(null, location);
	}

	@Override
	public final void onStatusChanged(final String provider, final int status, final Bundle extras) {

	}

	@Override
	public final void onProviderEnabled(final String provider) {

	}

	@Override
	public final void onProviderDisabled(final String provider) {

	}
}
