// Stand-in for MapLibre Navigation's model class StepManeuver (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import org.maplibre.geojson.Point;

public class StepManeuver extends DirectionsJsonObject {
    private Point location;
    @SerializedName("bearing_before")
    private Double bearingBefore;
    @SerializedName("bearing_after")
    private Double bearingAfter;
    private String instruction;
    private String type;
    private String modifier;
    private Integer exit;

    StepManeuver() {
    }

    public Point location() {
        return location;
    }

    public Double bearingBefore() {
        return bearingBefore;
    }

    public Double bearingAfter() {
        return bearingAfter;
    }

    public String instruction() {
        return instruction;
    }

    public String type() {
        return type;
    }

    public String modifier() {
        return modifier;
    }

    public Integer exit() {
        return exit;
    }
}
