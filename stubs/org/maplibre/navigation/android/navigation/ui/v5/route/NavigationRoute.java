// Stand-in for MapLibre Navigation's NavigationRoute (org.maplibre.navigation, not served): builds a
// Directions API v5 request (GET {base}/directions/v5/{user}/{profile}/{lng,lat;...}) and fetches it
// with Retrofit. Every route of the answer gets its index and the options it was asked with.
package org.maplibre.navigation.android.navigation.ui.v5.route;

import android.content.Context;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.RouteOptions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public final class NavigationRoute {

    interface DirectionsService {
        @GET("directions/v5/{user}/{profile}/{coordinates}")
        Call<DirectionsResponse> getRoute(@Path("user") String user, @Path("profile") String profile,
                                          @Path(value = "coordinates", encoded = true) String coordinates,
                                          @QueryMap Map<String, String> query);
    }

    private final RouteOptions options;
    private final List<Double[]> bearings;
    private final Interceptor interceptor;

    private NavigationRoute(RouteOptions options, List<Double[]> bearings, Interceptor interceptor) {
        this.options = options;
        this.bearings = bearings;
        this.interceptor = interceptor;
    }

    /**
     * The context is ignored in this stub, so no request gets a language or voice units from it,
     * whereas MapLibre Navigation's builder takes both from the device locale.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public RouteOptions routeOptions() {
        return options;
    }

    /** Fetches the routes; a request without a base URL fails through the callback. */
    public void getRoute(Callback<DirectionsResponse> callback) {
        String baseUrl = options.baseUrl();
        if (baseUrl == null || baseUrl.isEmpty()) {
            FailedCall call = new FailedCall(new IllegalStateException("No base URL for the route request"));
            call.enqueue(callback);
            return;
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        DirectionsService service = new Retrofit.Builder()
            .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
            .client(client.build())
            .addConverterFactory(new ResponseConverterFactory())
            .build()
            .create(DirectionsService.class);
        service.getRoute(options.user(), options.profile(), coordinates(), query())
            .enqueue(new Callback<DirectionsResponse>() {
                @Override
                public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                    DirectionsResponse body = response.body();
                    if (body != null) {
                        List<DirectionsRoute> routes = new ArrayList<>();
                        for (int i = 0; i < body.routes().size(); i++) {
                            routes.add(body.routes().get(i).toBuilder()
                                .routeIndex(String.valueOf(i)).routeOptions(options).build());
                        }
                        response = Response.success(body.withRoutes(routes), response.raw());
                    }
                    callback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                    callback.onFailure(call, t);
                }
            });
    }

    private String coordinates() {
        StringBuilder path = new StringBuilder();
        for (Point point : options.coordinates()) {
            if (path.length() > 0) {
                path.append(';');
            }
            path.append(point.longitude()).append(',').append(point.latitude());
        }
        return path.toString();
    }

    private Map<String, String> query() {
        Map<String, String> query = new TreeMap<>();
        put(query, "access_token", options.accessToken());
        put(query, "alternatives", options.alternatives());
        put(query, "geometries", options.geometries());
        put(query, "overview", "full");
        put(query, "steps", options.steps());
        put(query, "language", options.language());
        put(query, "voice_instructions", options.voiceInstructions());
        put(query, "banner_instructions", options.bannerInstructions());
        put(query, "voice_units", options.voiceUnits());
        put(query, "roundabout_exits", options.roundaboutExits());
        boolean anyBearing = false;
        StringBuilder bearingText = new StringBuilder();
        for (int i = 0; i < bearings.size(); i++) {
            if (i > 0) {
                bearingText.append(';');
            }
            Double[] bearing = bearings.get(i);
            if (bearing != null && bearing[0] != null && bearing[1] != null) {
                anyBearing = true;
                bearingText.append(Math.round(bearing[0])).append(',').append(Math.round(bearing[1]));
            }
        }
        if (anyBearing) {
            query.put("bearings", bearingText.toString());
        }
        return query;
    }

    private static void put(Map<String, String> query, String key, Object value) {
        if (value != null && !String.valueOf(value).isEmpty()) {
            query.put(key, String.valueOf(value));
        }
    }

    /** A call that fails as soon as it runs, for a request that cannot be made. */
    private static final class FailedCall implements Call<DirectionsResponse> {
        private final IOException failure;
        private boolean executed;
        private boolean canceled;

        FailedCall(Exception cause) {
            failure = new IOException(cause.getMessage(), cause);
        }

        @Override
        public Response<DirectionsResponse> execute() throws IOException {
            executed = true;
            throw failure;
        }

        @Override
        public void enqueue(Callback<DirectionsResponse> callback) {
            executed = true;
            callback.onFailure(this, failure);
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<DirectionsResponse> clone() {
            return new FailedCall((Exception) failure.getCause());
        }

        @Override
        public okhttp3.Request request() {
            return new okhttp3.Request.Builder().url("http://invalid/").build();
        }

        @Override
        public okio.Timeout timeout() {
            return okio.Timeout.NONE;
        }
    }

    private static final class ResponseConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != DirectionsResponse.class) {
                return null;
            }
            return (Converter<ResponseBody, DirectionsResponse>) body -> {
                try {
                    return DirectionsResponse.fromJson(body.string());
                } finally {
                    body.close();
                }
            };
        }
    }

    public static final class Builder {
        private final RouteOptions.Builder options = RouteOptions.builder()
            .user("mapbox").profile("driving").geometries("polyline6").steps(true)
            .voiceInstructions(true).bannerInstructions(true).roundaboutExits(true);
        private Point origin;
        private Double[] originBearing;
        private Point destination;
        private final List<Point> waypoints = new ArrayList<>();
        private final List<Double[]> waypointBearings = new ArrayList<>();
        private Interceptor interceptor;

        public Builder accessToken(String accessToken) {
            options.accessToken(accessToken);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            options.baseUrl(baseUrl);
            return this;
        }

        public Builder user(String user) {
            options.user(user);
            return this;
        }

        public Builder profile(String profile) {
            options.profile(profile);
            return this;
        }

        public Builder origin(Point origin) {
            return origin(origin, null, null);
        }

        /** The start, with the heading there and the tolerance around it, in degrees. */
        public Builder origin(Point origin, Double angle, Double tolerance) {
            this.origin = origin;
            this.originBearing = new Double[] {angle, tolerance};
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public Builder addWaypoint(Point waypoint) {
            return addWaypoint(waypoint, null, null);
        }

        public Builder addWaypoint(Point waypoint, Double angle, Double tolerance) {
            waypoints.add(waypoint);
            waypointBearings.add(new Double[] {angle, tolerance});
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            options.alternatives(alternatives);
            return this;
        }

        public Builder language(Locale language) {
            options.language(language == null ? null : language.getLanguage());
            return this;
        }

        public Builder voiceUnits(String voiceUnits) {
            options.voiceUnits(voiceUnits);
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /** Starts from the options of an earlier route; its coordinates are replaced by origin, waypoints and destination. */
        Builder routeOptions(RouteOptions routeOptions) {
            options.baseUrl(routeOptions.baseUrl()).user(routeOptions.user()).profile(routeOptions.profile())
                .accessToken(routeOptions.accessToken()).language(routeOptions.language())
                .voiceUnits(routeOptions.voiceUnits()).alternatives(routeOptions.alternatives());
            if (routeOptions.geometries() != null) {
                options.geometries(routeOptions.geometries());
            }
            return this;
        }

        public NavigationRoute build() {
            if (origin == null || destination == null) {
                throw new IllegalStateException("A route request needs an origin and a destination");
            }
            List<Point> coordinates = new ArrayList<>();
            List<Double[]> bearings = new ArrayList<>();
            coordinates.add(origin);
            bearings.add(originBearing);
            coordinates.addAll(waypoints);
            bearings.addAll(waypointBearings);
            coordinates.add(destination);
            bearings.add(null);
            options.coordinates(coordinates);
            return new NavigationRoute(options.build(), bearings, interceptor);
        }
    }
}
