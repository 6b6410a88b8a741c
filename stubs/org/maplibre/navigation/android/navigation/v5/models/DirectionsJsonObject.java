// Stand-in for MapLibre Navigation's model base class (org.maplibre.navigation, not served): the
// Directions API v5 JSON objects are read and written with one Gson that stores a Point as
// [longitude, latitude]. Two objects are equal when their JSON is.
package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.maplibre.geojson.Point;

public abstract class DirectionsJsonObject {

    static final Gson GSON = new GsonBuilder()
        .registerTypeAdapter(Point.class, new PointAdapter())
        .create();

    public String toJson() {
        return GSON.toJson(this);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && toJson().equals(((DirectionsJsonObject) other).toJson());
    }

    @Override
    public int hashCode() {
        return toJson().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + toJson();
    }

    static <T> T copy(T object, Class<T> type) {
        return GSON.fromJson(GSON.toJson(object), type);
    }

    private static final class PointAdapter extends TypeAdapter<Point> {
        @Override
        public void write(JsonWriter out, Point point) throws IOException {
            if (point == null) {
                out.nullValue();
                return;
            }
            out.beginArray().value(point.longitude()).value(point.latitude()).endArray();
        }

        @Override
        public Point read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginArray();
            double longitude = in.nextDouble();
            double latitude = in.nextDouble();
            // Any values after the latitude, such as an altitude, are skipped, so a point read
            // here has no altitude, unlike the GeoJSON library's own coordinate adapter, which
            // keeps a third value as the altitude.
            while (in.hasNext()) {
                in.skipValue();
            }
            in.endArray();
            return Point.fromLngLat(longitude, latitude);
        }
    }
}
