/*
 * Reads creation, modification and deletion timestamps as strings. created becomes the empty
 * string when missing, and the other two stay null unless present.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class Dates(root: JSONObject) {

    var created: String
    var modified: String? = null
    var deleted: String? = null

    init {
        created = root.optString("created")

        if (root.has("modified")) {
            modified = root.optString("modified")
        }

        if (root.has("deleted")) {
            deleted = root.optString("deleted")
        }
    }

}
