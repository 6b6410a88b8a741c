// Stand-in for MapLibre Navigation's model class BannerInstructions (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

public class BannerInstructions extends DirectionsJsonObject {
    private double distanceAlongGeometry;
    private BannerText primary;
    private BannerText secondary;
    private BannerText sub;

    BannerInstructions() {
    }

    /** Metres before the end of the step at which this banner applies. */
    public double distanceAlongGeometry() {
        return distanceAlongGeometry;
    }

    public BannerText primary() {
        return primary;
    }

    public BannerText secondary() {
        return secondary;
    }

    public BannerText sub() {
        return sub;
    }
}
