package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONObject;

/**
 * Position of a lane on its portal: lanes are numbered 1..maxUniformIndex from the left.
 */
public class LaneInfo {
    public int uniformIndex;
    public int maxUniformIndex;

    public LaneInfo() {
    }

    public LaneInfo(JSONObject root) {
        uniformIndex = root.optInt("uniformIndex");
        maxUniformIndex = root.optInt("maxUniformIndex");
    }

    @Override
    public String toString() {
        return "LaneInfo{" + uniformIndex + "/" + maxUniformIndex + '}';
    }
}
