package app.location;

import td.f2_2;

public final class LocationState {
    public boolean isActive;
    public final LocationsTimedOutCallback provider;

    /**
     * Zero means no update has been recorded yet.
     */
    public long lastUpdateMillis = 0;
    public f2_2 updateJob = null;

    public LocationState(LocationsTimedOutCallback provider) {
        this.provider = provider;
    }
}
