/*
 * Reads a recurrence window from JSON. start, stop and weekday stay null unless their key exists,
 * and otherwise hold optString's value.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class Recurrences(root: JSONObject) {

    var start: String? = null
    var stop: String? = null
    var weekday: String? = null

    init {
        if (root.has("start")) {
            start = root.optString("start")
        }
        if (root.has("stop")) {
            stop = root.optString("stop")
        }
        if (root.has("weekday")) {
            weekday = root.optString("weekday")
        }
    }

}
