// Stand-in for MapLibre Navigation's model class DirectionsResponse (org.maplibre.navigation, not served): a Directions
// API v5 JSON object read with Gson; only the fields the app and the stand-in engine use.
package org.maplibre.navigation.android.navigation.v5.models;

import java.util.ArrayList;
import java.util.List;

public class DirectionsResponse extends DirectionsJsonObject {
    private String code;
    private String message;
    private String uuid;
    private List<DirectionsRoute> routes;

    DirectionsResponse() {
    }

    DirectionsResponse(String code, String message, String uuid, List<DirectionsRoute> routes) {
        this.code = code;
        this.message = message;
        this.uuid = uuid;
        this.routes = routes;
    }

    public static DirectionsResponse fromJson(String json) {
        return GSON.fromJson(json, DirectionsResponse.class);
    }

    public String code() {
        return code;
    }

    public String message() {
        return message;
    }

    public String uuid() {
        return uuid;
    }

    /** Never null: a response without routes has an empty list. */
    public List<DirectionsRoute> routes() {
        return routes == null ? new ArrayList<>() : routes;
    }

    /** The same response holding other routes (the fetcher gives each its index and options). */
    public DirectionsResponse withRoutes(List<DirectionsRoute> newRoutes) {
        return new DirectionsResponse(code, message, uuid, newRoutes);
    }
}
