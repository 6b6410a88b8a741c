/*
 * Parses one event message into public fields that callers read directly; the no-argument
 * constructor leaves them all at their initial values. The JSON constructor reads "type", "info"
 * and "metadata" first, then the parts of "what" and "where" only when those objects exist, and
 * finally "when". Subclasses call this constructor before reading their own keys, so these fields
 * are already set when they run.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import com.cocoahero.android.geojson.GeoJSON;
import com.cocoahero.android.geojson.GeoJSONObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A C-ITS event as the server sends it: "type", "info", "metadata", "what", "where" and "when".
 * Subclasses read their own parts of "what" and "where". Parts that are absent stay null, except
 * info and metadata, which keep their defaults.
 */
public class BaseEvent {
    public String type;
    public Info info = new Info();
    public Metadata metadata = new Metadata();
    public AlertC alertC;
    public TrafficProperties trafficProperties;
    public SourceVehicle sourceVehicleWhat;
    public GeoJSONObject geoJSON;
    public int heading;
    public List<FreeTextWhere> freeTextsWhere;
    public When when;

    public BaseEvent() {
    }

    public BaseEvent(JSONObject root) throws JSONException {
        // optString gives an empty string, not null, when "type" is absent.
        type = root.optString("type");
        // optJSONObject returns null when "info" is absent, so Info's constructor receives null in
        // that case rather than this line throwing.
        info = new Info(root.optJSONObject("info"));
        if (root.has("metadata")) {
            // has() is true even when the value is not an object; getJSONObject then throws
            // JSONException and the whole event fails to parse.
            metadata = new Metadata(root.getJSONObject("metadata"));
        }

        JSONObject what = root.optJSONObject("what");
        if (what != null) {
            if (what.has("alertC")) {
                alertC = new AlertC(what.getJSONObject("alertC"));
            }
            if (what.has("trafficProperties")) {
                trafficProperties = new TrafficProperties(what.getJSONObject("trafficProperties"));
            }
            if (what.has("sourceVehicle")) {
                sourceVehicleWhat = SourceVehicle.Companion.getServiceVehicleWhat(what.getJSONObject("sourceVehicle"));
            }
        }

        JSONObject where = root.optJSONObject("where");
        if (where != null) {
            if (where.has("geoJSON")) {
                geoJSON = GeoJSON.parse(where.getJSONObject("geoJSON"));
            }
            // Absent heading, or absent "where", leaves 0, which reads the same as a heading of 0.
            heading = where.optInt("heading");
            JSONArray freeTexts = where.optJSONArray("freeText");
            if (freeTexts != null) {
                // An empty "freeText" array gives an empty list; an absent one leaves the field
                // null. Any entry that is not an object makes getJSONObject throw.
                freeTextsWhere = new ArrayList<>();
                for (int i = 0; i < freeTexts.length(); i++) {
                    freeTextsWhere.add(new FreeTextWhere(freeTexts.getJSONObject(i)));
                }
            }
        }

        if (root.has("when")) {
            when = new When(root.getJSONObject("when"));
        }
    }

    @Override
    public String toString() {
        // getSimpleName names the runtime subclass, giving e.g. "TrafficCongestion{eventID=...,
        // version=...}".
        return getClass().getSimpleName() + "{eventID=" + info.getEventID() + ", version=" + info.getVersion() + '}';
    }
}
