// Stand-in for MapLibre Navigation's RouteOptions (org.maplibre.navigation, not served): the options
// a route was requested with, kept on the route so that it can be requested again from elsewhere.
package org.maplibre.navigation.android.navigation.v5.models;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.geojson.Point;

/**
 * Only the options declared here survive reading JSON or copying, unlike MapLibre Navigation's
 * RouteOptions, which also holds request options such as radiuses, bearings and approaches.
 */
public class RouteOptions extends DirectionsJsonObject {
    private String baseUrl;
    private String user;
    private String profile;
    private List<Point> coordinates;
    private Boolean alternatives;
    private String language;
    private Boolean roundaboutExits;
    private String geometries;
    private Boolean steps;
    private Boolean voiceInstructions;
    private Boolean bannerInstructions;
    private String voiceUnits;
    private String accessToken;
    private String requestUuid;

    RouteOptions() {
    }

    public static Builder builder() {
        return new Builder(new RouteOptions());
    }

    public Builder toBuilder() {
        return new Builder(copy(this, RouteOptions.class));
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String user() {
        return user;
    }

    public String profile() {
        return profile;
    }

    public List<Point> coordinates() {
        return coordinates;
    }

    public Boolean alternatives() {
        return alternatives;
    }

    public String language() {
        return language;
    }

    public Boolean roundaboutExits() {
        return roundaboutExits;
    }

    public String geometries() {
        return geometries;
    }

    public Boolean steps() {
        return steps;
    }

    public Boolean voiceInstructions() {
        return voiceInstructions;
    }

    public Boolean bannerInstructions() {
        return bannerInstructions;
    }

    public String voiceUnits() {
        return voiceUnits;
    }

    public String accessToken() {
        return accessToken;
    }

    public String requestUuid() {
        return requestUuid;
    }

    public static final class Builder {
        private final RouteOptions options;

        Builder(RouteOptions options) {
            this.options = options;
        }

        public Builder baseUrl(String baseUrl) {
            options.baseUrl = baseUrl;
            return this;
        }

        public Builder user(String user) {
            options.user = user;
            return this;
        }

        public Builder profile(String profile) {
            options.profile = profile;
            return this;
        }

        public Builder coordinates(List<Point> coordinates) {
            options.coordinates = new ArrayList<>(coordinates);
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            options.alternatives = alternatives;
            return this;
        }

        public Builder language(String language) {
            options.language = language;
            return this;
        }

        public Builder roundaboutExits(Boolean roundaboutExits) {
            options.roundaboutExits = roundaboutExits;
            return this;
        }

        public Builder geometries(String geometries) {
            options.geometries = geometries;
            return this;
        }

        public Builder steps(Boolean steps) {
            options.steps = steps;
            return this;
        }

        public Builder voiceInstructions(Boolean voiceInstructions) {
            options.voiceInstructions = voiceInstructions;
            return this;
        }

        public Builder bannerInstructions(Boolean bannerInstructions) {
            options.bannerInstructions = bannerInstructions;
            return this;
        }

        public Builder voiceUnits(String voiceUnits) {
            options.voiceUnits = voiceUnits;
            return this;
        }

        public Builder accessToken(String accessToken) {
            options.accessToken = accessToken;
            return this;
        }

        public Builder requestUuid(String requestUuid) {
            options.requestUuid = requestUuid;
            return this;
        }

        public RouteOptions build() {
            return copy(options, RouteOptions.class);
        }
    }
}
