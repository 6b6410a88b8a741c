// Stand-in for MapLibre Navigation's model class BannerComponents (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerComponents extends DirectionsJsonObject {
    private String text;
    private String type;
    private String abbr;
    @SerializedName("abbr_priority")
    private Integer abbreviationPriority;
    private List<String> directions;
    private Boolean active;

    BannerComponents() {
    }

    public String text() {
        return text;
    }

    public String type() {
        return type;
    }

    public String abbreviation() {
        return abbr;
    }

    public Integer abbreviationPriority() {
        return abbreviationPriority;
    }

    /** Lane directions, for a lane component. */
    public List<String> directions() {
        return directions;
    }

    /** Whether a lane leads along the route, for a lane component. */
    public Boolean active() {
        return active;
    }
}
