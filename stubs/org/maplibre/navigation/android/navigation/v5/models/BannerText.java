// Stand-in for MapLibre Navigation's model class BannerText (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerText extends DirectionsJsonObject {
    private String text;
    private List<BannerComponents> components;
    private String type;
    private String modifier;
    private Double degrees;
    @SerializedName("driving_side")
    private String drivingSide;

    BannerText() {
    }

    public String text() {
        return text;
    }

    public List<BannerComponents> components() {
        return components;
    }

    public String type() {
        return type;
    }

    public String modifier() {
        return modifier;
    }

    public Double degrees() {
        return degrees;
    }

    public String drivingSide() {
        return drivingSide;
    }
}
