/*
 * Reads a GeoJSON feature collection from an app asset and turns each feature's first coordinate
 * ring into a Geofence. While parsing, it widens the public bounding-box fields, which are never
 * reset, so one loader's bounds cover every coordinate it has loaded across calls.
 */
package app.geofence;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GeofenceLoader {
    public static final Logger2 LOG = Logger2.instance;
    public static final String TAG = GeofenceLoader.class.getSimpleName();
    // bounding box over all coordinates loaded so far
    public double minLat = Double.POSITIVE_INFINITY, minLng = Double.POSITIVE_INFINITY;
    public double maxLat = Double.NEGATIVE_INFINITY, maxLng = Double.NEGATIVE_INFINITY;

    // reads the GeoJSON feature collection from the given asset
    public final ArrayList<Geofence> loadFeatures(Context context, String resourceName) throws IOException, JSONException {
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = context.getAssets().open(resourceName);
            // Lines are joined without their breaks, which is harmless because JSON treats line
            // breaks outside strings as plain whitespace.
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sj = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null)
                sj.append(line);

            JSONObject root = new JSONObject(sj.toString());
            JSONArray features = root.getJSONArray("features");
            ArrayList<Geofence> result = new ArrayList<>(features.length());

            for (int o = 0; o < features.length(); ++o) {
                JSONObject feature = features.getJSONObject(o);
                // Only ring 0 of each polygon geometry is read, so any later rings (holes in
                // GeoJSON) are ignored.
                JSONArray coordinates = feature.getJSONObject("geometry").getJSONArray("coordinates").getJSONArray(0);
                ArrayList<LatLng2> edges = new ArrayList<>(coordinates.length());
                // collect the ring points and widen the overall bounds
                for (int p = 0; p < coordinates.length(); ++p) {
                    // GeoJSON stores each position as longitude then latitude, hence index 1 for
                    // latitude and index 0 for longitude.
                    double latitude = coordinates.getJSONArray(p).getDouble(1);
                    double longitude = coordinates.getJSONArray(p).getDouble(0);
                    edges.add(new LatLng2(latitude, longitude));
                    minLat = Math.min(latitude, minLat);
                    minLng = Math.min(longitude, minLng);
                    maxLat = Math.max(latitude, maxLat);
                    maxLng = Math.max(longitude, maxLng);
                }

                JSONObject properties = feature.optJSONObject("properties");
                // These defaults are used only when the feature has no properties object; with one
                // present, a missing key yields whatever optString returns instead.
                String fenceId = "defaultId", countryCode = "defaultCountryCode";
                if (properties != null) {
                    fenceId = properties.optString("id");
                    countryCode = properties.optString("country");
                }
                Geofence tile = new Geofence(edges, fenceId, countryCode);
                result.add(tile);
            }

            return result;
        } catch (IOException e) {
            // the asset could not be opened or read
            if (LOG.level <= 4) {
                LOG.logInfo(TAG, "Geofencing file not readable.");
            }
            throw e;
        } finally {
            if (is != null) {
                is.close();
            }
            if (br != null) {
                br.close();
            }
        }
    }
}
