package common.modules.core.util;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the core module. */
public final class CoreUtils {
    private CoreUtils() {
    }

    /** Logs an analytics event with its parameters (text.Analytics). */
    public static void trackEvent(String name, Object... params) {
        text.Analytics.trackEvent(name, params);
    }

    /**
     * The JSON object text as a map of its keys to their values (as text). Null or text that is not
     * a JSON object gives an empty map.
     */
    public static HashMap<String, String> toMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            return map;
        }
        return map;
    }
}
