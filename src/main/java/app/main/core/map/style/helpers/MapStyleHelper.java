package app.main.core.map.style.helpers;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;

import app.main.ui.screens.assistance.NightmodeMapCallback;
import nl.talririx.R;

/** Styles a Google map for night mode: the dark style at night, the default one by day. */
public final class MapStyleHelper {
    private MapStyleHelper() {
    }

    /** Does nothing while the map (or the context) is not there yet. */
    public static void applyNightmodeStyle(Context context, GoogleMap map, NightmodeMapCallback change) {
        if (context == null || map == null) {
            return;
        }
        map.setMapStyle(change.night ? MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_style_night) : null);
    }
}
