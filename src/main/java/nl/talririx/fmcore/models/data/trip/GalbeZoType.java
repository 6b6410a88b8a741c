/*
 * Four event kinds used by the FMTrip event scans, each carrying a fixed text value that getType
 * returns.
 */
package nl.talririx.fmcore.models.data.trip;

public enum GalbeZoType {
    SPEEDCAM("speedcam"),
    GALBEZO("galbezo"),
    SPEEDBUNKER("speedbunker"),
    AVG_SPEED_CHECK("averageSpeedCheck");

    private final String type;

    GalbeZoType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
