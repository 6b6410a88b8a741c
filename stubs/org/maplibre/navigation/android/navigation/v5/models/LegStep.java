// Stand-in for MapLibre Navigation's model class LegStep (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reading JSON keeps only the fields declared here, so step fields that MapLibre Navigation's
 * LegStep holds, such as rotary_name or pronunciation, are dropped.
 */
public class LegStep extends DirectionsJsonObject {
    private double distance;
    private double duration;
    @SerializedName("duration_typical")
    private Double durationTypical;
    private String geometry;
    private String name;
    private String ref;
    private String destinations;
    private String mode;
    private StepManeuver maneuver;
    private List<VoiceInstructions> voiceInstructions;
    private List<BannerInstructions> bannerInstructions;
    @SerializedName("driving_side")
    private String drivingSide;
    private double weight;
    private List<StepIntersection> intersections;
    private String exits;

    LegStep() {
    }

    public double distance() {
        return distance;
    }

    public double duration() {
        return duration;
    }

    public Double durationTypical() {
        return durationTypical;
    }

    public String geometry() {
        return geometry;
    }

    public String name() {
        return name;
    }

    public String ref() {
        return ref;
    }

    public String destinations() {
        return destinations;
    }

    public String mode() {
        return mode;
    }

    public StepManeuver maneuver() {
        return maneuver;
    }

    public List<VoiceInstructions> voiceInstructions() {
        return voiceInstructions;
    }

    public List<BannerInstructions> bannerInstructions() {
        return bannerInstructions;
    }

    public String drivingSide() {
        return drivingSide;
    }

    public double weight() {
        return weight;
    }

    public List<StepIntersection> intersections() {
        return intersections;
    }

    public String exits() {
        return exits;
    }
}
