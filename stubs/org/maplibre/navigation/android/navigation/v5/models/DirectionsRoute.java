// Stand-in for MapLibre Navigation's model class DirectionsRoute (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectionsRoute extends DirectionsJsonObject {
    private String routeIndex;
    private Double distance;
    private Double duration;
    @SerializedName("duration_typical")
    private Double durationTypical;
    private String geometry;
    private Double weight;
    @SerializedName("weight_name")
    private String weightName;
    private List<RouteLeg> legs;
    private RouteOptions routeOptions;
    private String voiceLocale;

    DirectionsRoute() {
    }

    public static DirectionsRoute fromJson(String json) {
        return GSON.fromJson(json, DirectionsRoute.class);
    }

    public String routeIndex() {
        return routeIndex;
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

    public String geometry() {
        return geometry;
    }

    public Double weight() {
        return weight;
    }

    public String weightName() {
        return weightName;
    }

    public List<RouteLeg> legs() {
        return legs;
    }

    public RouteOptions routeOptions() {
        return routeOptions;
    }

    public String voiceLanguage() {
        return voiceLocale;
    }

    public Builder toBuilder() {
        return new Builder(copy(this, DirectionsRoute.class));
    }

    /**
     * This builder can set only the route index and the route options, unlike MapLibre
     * Navigation's route builder, which has a setter for every field.
     */
    public static final class Builder {
        private final DirectionsRoute route;

        Builder(DirectionsRoute route) {
            this.route = route;
        }

        public Builder routeIndex(String routeIndex) {
            route.routeIndex = routeIndex;
            return this;
        }

        public Builder routeOptions(RouteOptions routeOptions) {
            route.routeOptions = routeOptions;
            return this;
        }

        public DirectionsRoute build() {
            return copy(route, DirectionsRoute.class);
        }
    }
}
