package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONObject;

/**
 * The traffic light controller of a portal: commonID groups the lights of one portal.
 */
public class TrafficLightInfo {
    public String commonID;
    public String tlc;

    public TrafficLightInfo(JSONObject root) {
        commonID = root.optString("commonID");
        tlc = root.optString("tlc");
    }

    @Override
    public String toString() {
        return "TrafficLightInfo{commonID='" + commonID + "', tlc='" + tlc + "'}";
    }
}
