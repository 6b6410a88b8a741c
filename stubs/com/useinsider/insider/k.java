// Stand-in for the Insider SDK's geofence request task (minified k; not served). The service is not
// reached: each location JSON is logged in the background.
package com.useinsider.insider;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class k extends AsyncTask<JSONObject, Void, Void> {
    private final Context context;
    private final Activity activity;

    public k(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(JSONObject... locations) {
        for (JSONObject location : locations) {
            if (location != null) {
                Log.d(Insider.TAG, "geofence location for " + context.getPackageName() + ": " + location);
            }
        }
        return null;
    }
}
