/*
 * Holds a text and its language read from JSON; getString throws if either key is missing.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class FreeTextWhat(root: JSONObject) {

    val text: String? = root.getString("text")
    val language: String? = root.getString("language")

}
