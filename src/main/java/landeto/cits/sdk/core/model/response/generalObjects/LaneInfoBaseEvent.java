package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event bound to one lane of a portal (traffic light, matrix sign); "where.laneInfo" is
 * required.
 */
public abstract class LaneInfoBaseEvent extends BaseEvent {
    public LaneInfo laneInfo = new LaneInfo();

    public LaneInfoBaseEvent() {
    }

    public LaneInfoBaseEvent(JSONObject root) throws JSONException {
        super(root);
        laneInfo = new LaneInfo(root.getJSONObject("where").getJSONObject("laneInfo"));
    }
}
