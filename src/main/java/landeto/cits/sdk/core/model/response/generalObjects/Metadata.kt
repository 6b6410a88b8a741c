/*
 * Holds phase timing and a motion flag, filled either by Gson through the serialized names or from
 * a JSONObject.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class Metadata() {

    @SerializedName("time-to-phase-ms")
    var timeToPhaseMs = -1

    @SerializedName("isMoving")
    var isMoving = false

    constructor(jsonObject: JSONObject) : this() {
        if (jsonObject.has("time-to-phase-ms")) {
            // A present but unreadable value is swallowed here, leaving timeToPhaseMs at -1.
            try {
                timeToPhaseMs = jsonObject.getInt("time-to-phase-ms")
            } catch (ingored: Exception) {
            }
        }

        if (jsonObject.has("isMoving")) {
            try {
                // As above, a non-boolean value leaves isMoving false.
                isMoving = jsonObject.getBoolean("isMoving")
            } catch (ingored: Exception) {
            }
        }
    }
}
