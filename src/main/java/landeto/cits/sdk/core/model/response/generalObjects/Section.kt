/*
 * Reads one value and its starting offset. A missing offset defaults to 0, and the double is
 * narrowed to Float.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class Section(root: JSONObject) {

    var value: String = ""
    var startingOffset: Float = 0f

    init {
        value = root.optString("value")
        startingOffset = root.optDouble("startingOffset", 0.0).toFloat()
    }

}
