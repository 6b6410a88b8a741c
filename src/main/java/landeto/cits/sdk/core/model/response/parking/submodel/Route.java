/*
 * Parses a route response JSON object into public fields. The Route constructor reads the overall
 * travel times, distance and the two time strings, then builds one Leg per entry of the legs
 * array. Each Leg parses its own mode, GeoJSON geometry, distance and TravelTimes. Fields read
 * with get* calls are required, so a missing one aborts the whole parse with JSONException.
 * Numeric fields use opt* calls and fall back to a default instead.
 */
package landeto.cits.sdk.core.model.response.parking.submodel;

import com.cocoahero.android.geojson.GeoJSON;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import com.cocoahero.android.geojson.GeoJSONObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route {

    public TravelTimes travelTimes;
    public double distance;
    public String departureTime;
    public String arrivalTime;
    public Leg[] legs;

    public Route(final JSONObject obj) throws JSONException {
        travelTimes = new TravelTimes(obj.getJSONObject("travelTimes"));
        // optDouble yields NaN when distance is absent or not a number, so test with Double.isNaN
        // rather than comparing to zero.
        distance = obj.optDouble("distance");
        departureTime = obj.getString("departureTime");
        arrivalTime = obj.getString("arrivalTime");

        final JSONArray legs = obj.getJSONArray("legs");
        // The array is sized from the JSON array, so an empty legs array gives a zero-length
        // array, not null.
        this.legs = new Leg[legs.length()];
        for (int i = 0; i < legs.length(); i++) {
            this.legs[i] = new Leg(legs.getJSONObject(i));
        }
    }

    public class Leg {

        public String mode;
        public GeoJSONObject visualization;
        public double distance;
        public TravelTimes travelTimes;
        public BaseEvent[] events;

        public Leg(final JSONObject obj) throws JSONException {
            mode = obj.getString("mode");
            // GeoJSON.parse turns the nested visualization object into a typed GeoJSON object.
            visualization = GeoJSON.parse(obj.getJSONObject("visualization"));
            distance = obj.optDouble("distance");
            travelTimes = new TravelTimes(obj.getJSONObject("travelTimes"));
        }
    }

    public class TravelTimes {

        public double optimal;
        public int real;
        public int typical;

        public TravelTimes(final JSONObject obj) {
            optimal = obj.optDouble("optimal");
            // real and typical fall back to -1 when missing, while optimal falls back to NaN.
            real = obj.optInt("real", -1);
            typical = obj.optInt("typical", -1);
        }
    }
}
