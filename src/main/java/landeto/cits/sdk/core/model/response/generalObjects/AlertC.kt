/*
 * Builds an alert value from JSON. Each element of the required codes array becomes an AlertCCode,
 * and supplementary is set only when its key exists.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class AlertC(root: JSONObject) {

    var codes: ArrayList<AlertCCode> = ArrayList()
    var supplementary: Int? = null

    init {
        // getJSONArray throws JSONException when codes is missing or not an array, so construction
        // fails.
        val codes = root.getJSONArray("codes")
        val list = ArrayList<AlertCCode>()
        for (i in 0 until codes.length()) {
            list.add(AlertCCode(codes.getJSONObject(i)))
        }
        this.codes = list

        if (root.has("supplementary")) {
            supplementary = root.getInt("supplementary")
        }
    }

}
