// Stand-in for a minified Insider SDK helper (not served): b() turns a location into the JSON that
// the geofence request carries.
package com.useinsider.insider;

import android.content.Context;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class l {

    private l() {
    }

    public static JSONObject b(Context context, Location location) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("package", context.getPackageName());
        json.put("lat", location.getLatitude());
        json.put("lng", location.getLongitude());
        json.put("accuracy", (double) location.getAccuracy());
        json.put("time", location.getTime());
        return json;
    }
}
