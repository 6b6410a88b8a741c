/*
 * Parses a time window from JSON into optional start, end, visibleStart and visibleEnd strings and
 * an optional nested Recurrences object. Each field stays null when its key is absent.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONException
import org.json.JSONObject

class When @Throws(JSONException::class)
constructor(root: JSONObject) {

    var recurrences: Recurrences? = null
    var start: String? = null
    var end: String? = null
    var visibleStart: String? = null
    var visibleEnd: String? = null

    init {
        if (root.has("recurrences")) {
            val recurrencesJson = root.getJSONObject("recurrences")
            recurrences = Recurrences(recurrencesJson)
        }

        if (root.has("start")) {
            // optString after has() turns a present number or boolean into its string form instead
            // of throwing. Only the recurrences lookup can throw here.
            start = root.optString("start")
        }

        if (root.has("end")) {
            end = root.optString("end")
        }

        if (root.has("visibleStart")) {
            visibleStart = root.optString("visibleStart")
        }

        if (root.has("visibleEnd")) {
            visibleEnd = root.optString("visibleEnd")
        }
    }

}
