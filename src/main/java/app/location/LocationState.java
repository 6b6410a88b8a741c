/*
 * Mutable record for one location provider: an active flag, a callback, a last update time
 * starting at 0, and a Job that starts null.
 */
package app.location;

import kotlinx.coroutines.Job;

public final class LocationState {
    public boolean isActive;
    public final LocationsTimedOutCallback provider;

    public long lastUpdateMillis = 0;
    public Job updateJob = null;

    public LocationState(LocationsTimedOutCallback provider) {
        this.provider = provider;
    }
}
