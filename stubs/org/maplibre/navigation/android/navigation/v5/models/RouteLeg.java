// Stand-in for MapLibre Navigation's model class RouteLeg (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteLeg extends DirectionsJsonObject {
    private Double distance;
    private Double duration;
    @SerializedName("duration_typical")
    private Double durationTypical;
    private String summary;
    private List<LegStep> steps;

    RouteLeg() {
    }

    public Double distance() {
        return distance;
    }

    public Double duration() {
        return duration;
    }

    public Double durationTypical() {
        return durationTypical;
    }

    public String summary() {
        return summary;
    }

    public List<LegStep> steps() {
        return steps;
    }
}
