/*
 * Holds a report trace, a list of map coordinates plus an optional minimum distance, built
 * directly or from a JSON object whose "c" string gives the path and optional "d" integer the
 * distance.
 */
package nl.talririx.fmcore.models.data.traces

import com.google.android.gms.maps.model.LatLng
import app.util2.PaddingUtils
import logging2.AppLogger
import org.json.JSONObject

class CysaVik(
    val path: List<LatLng>,
    distanceToSpeedCam: Int?
) {

    val minDistanceToReport: Int? = distanceToSpeedCam

    // Constructor
    constructor(jsonObject: JSONObject) : this(

        try {
            PaddingUtils.parseStringList(jsonObject.getString("c"))
        } catch (e: Exception) {
            AppLogger.reportException("Exception while decoding report trace: $e", e)
            // If parsing fails, the error is logged and the path is left empty, so construction
            // still succeeds.
            ArrayList()
        },

        if (jsonObject.has("d")) jsonObject.getInt("d") else null
    )

    override fun toString(): String {
        return "Path: ${path.map { it.toString() }}, minDistance: $minDistanceToReport"
    }
}
