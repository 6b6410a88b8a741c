// Stand-in for MapLibre Navigation's model class StepIntersection (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.maplibre.geojson.Point;

public class StepIntersection extends DirectionsJsonObject {
    private Point location;
    private List<Integer> bearings;
    private List<Boolean> entry;
    @SerializedName("in")
    private Integer in;
    @SerializedName("out")
    private Integer out;

    StepIntersection() {
    }

    StepIntersection(Point location) {
        this.location = location;
    }

    /** An intersection at a point only, for a step whose data has none. */
    public static StepIntersection fromLocation(Point location) {
        return new StepIntersection(location);
    }

    public Point location() {
        return location;
    }

    public List<Integer> bearings() {
        return bearings;
    }

    public List<Boolean> entry() {
        return entry;
    }

    public Integer in() {
        return in;
    }

    public Integer out() {
        return out;
    }
}
