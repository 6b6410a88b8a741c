/*
 * Holds a path of LatLng points and an optional integer distance, built from given values or from
 * a JSON object. The JSON "c" field is an encoded polyline and "d" an optional integer. toString
 * prints each point's text followed by the distance.
 */
package nl.talririx.fmcore.models.data.reports;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import app.common.core.network.logging.ApiLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.shared.collections.CollectionUtils;

public final class SpeedCamTrace {

    private final List<LatLng> path;
    private final Integer minDistanceToSpeedCam;
    /**
     * The list is stored as given, not copied, so later caller changes show through getPath.
     */
    public SpeedCamTrace(List<LatLng> path, Integer minDistanceToSpeedCam) {
        this.path = path;
        this.minDistanceToSpeedCam = minDistanceToSpeedCam;
    }

    public final Integer getMinDistanceToSpeedCam() {
        return minDistanceToSpeedCam;
    }

    public final List<LatLng> getPath() {
        return path;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Path: ");
        Iterable points = path;

        Collection descriptions = new ArrayList(CollectionUtils.collectionSizeOrDefault(points, 10));
        Iterator iterator = points.iterator();

        // Each point becomes its own string, so the list prints as bracketed, comma-separated
        // entries.
        while (iterator.hasNext()) {
            LatLng point = (LatLng) iterator.next();
            String description = point.toString();
            descriptions.add(description);
        }

        return sb.append(descriptions).append(", minDistance: ").append(minDistanceToSpeedCam).toString();
    }

    public SpeedCamTrace(JSONObject jsonObject) throws JSONException {
        List<LatLng> list;
        Integer minDistanceToSpeedCam = null;
        // A missing "c" key or malformed polyline is logged and yields an empty path rather than
        // failing construction.
        try {
            list = PolyUtil.decode(jsonObject.getString("c"));
        } catch (Exception e) {
            ApiLogger.i(null, "Exception while decoding speedcam trace: " + e, e, 1);
            list = new ArrayList<>();
        }
        this.path = list;

        // When "d" is absent the distance stays null; a non-integer value makes getInt throw
        // JSONException.
        if (jsonObject.has("d")) {
            minDistanceToSpeedCam = jsonObject.getInt("d");
        }
        this.minDistanceToSpeedCam = minDistanceToSpeedCam;
    }
}
