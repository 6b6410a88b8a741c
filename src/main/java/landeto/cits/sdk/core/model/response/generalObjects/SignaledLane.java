/*
 * Builds the lane state in one pass: status goes through Status.fromString, the two text fields
 * through optString with different fallbacks, and each object of the "maneuvers" array through the
 * Maneuver constructor in array order.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one signalled lane of a traffic light: its colour, when that ends, and the maneuvers
 * it allows.
 */
public class SignaledLane {
    public Status status = Status.OFF;
    public String estimatedEnd;
    public String waitMotivation;
    public List<Maneuver> maneuvers = new ArrayList<>();

    public SignaledLane(JSONObject root) throws JSONException {
        // optString yields "" for a missing "status", which matches no wire value, so the lane
        // becomes OFF.
        status = Status.fromString(root.optString("status"));
        // Falls back to null when absent, whereas waitMotivation below falls back to "".
        estimatedEnd = root.optString("estimatedEnd", null);
        waitMotivation = root.optString("waitMotivation", "");
        // Without a "maneuvers" array the list stays empty, never null; a non-object entry throws
        // and aborts construction.
        JSONArray array = root.optJSONArray("maneuvers");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                maneuvers.add(new Maneuver(array.getJSONObject(i)));
            }
        }
    }

    @Override
    public String toString() {
        return "SignaledLane{status=" + status + ", estimatedEnd='" + estimatedEnd + "', maneuvers=" + maneuvers + '}';
    }

    /**
     * Each constant carries its exact wire string; "amberFlicker" differs from the constant name
     * AMBER_FLICKER, so name() cannot be used to parse.
     */
    public enum Status {
        OFF("off"),
        DARK("dark"),
        RED("red"),
        AMBER("amber"),
        AMBER_FLICKER("amberFlicker"),
        GREEN("green");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Unknown or null values give OFF.
         */
        public static Status fromString(String value) {
            // equals is called on the constant's own value, so a null argument just compares false
            // instead of throwing.
            for (Status status : values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return OFF;
        }
    }
}
