/*
 * Callbacks for trip events and changes, location fixes and sensor readings.
 */
package app.trip;

import location.TripLocation;
import sensor.SensorReading;

public interface TripListener {
    void onTripEvent(TripId tripId, String name, String value);

    void onTripChanged(TripId tripId);

    void onLocationChanged(TripLocation location);

    void onSensorReading(SensorReading reading);
}
