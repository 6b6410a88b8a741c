/*
 * Reads one alert code from JSON. code defaults to 0 when absent, while quantifier and updateClass
 * stay null unless their keys exist.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class AlertCCode(root: JSONObject) {

    var code: Int = 0
    var quantifier: Int? = null
    var updateClass: String? = null

    init {
        code = root.optInt("code")

        if (root.has("quantifier")) {
            quantifier = root.optInt("quantifier")
        }

        if (root.has("updateClass")) {
            updateClass = root.optString("updateClass")
        }
    }

}
