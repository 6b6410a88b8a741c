// Stand-in for MapLibre Navigation's model class VoiceInstructions (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

public class VoiceInstructions extends DirectionsJsonObject {
    private Double distanceAlongGeometry;
    private String announcement;
    private String ssmlAnnouncement;

    VoiceInstructions() {
    }

    /** Metres before the end of the step at which this is spoken. */
    public Double distanceAlongGeometry() {
        return distanceAlongGeometry;
    }

    public String announcement() {
        return announcement;
    }

    public String ssmlAnnouncement() {
        return ssmlAnnouncement;
    }
}
