package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

/**
 * A description of where an event is, in one language: the road stretch from and to.
 */
class FreeTextWhere(root: JSONObject) {

    /**
     * language is required (getString throws when it is missing); the road names are null when
     * absent.
     */
    val language: String? = root.getString("language")
    val roadFrom: String? = if (root.has("roadFrom")) root.getString("roadFrom") else null
    val roadTo: String? = if (root.has("roadTo")) root.getString("roadTo") else null
    /** The event described in words, and the road it is on; null when absent. */
    val freeText: String? = if (root.has("freeText")) root.getString("freeText") else null
    val roadName: String? = if (root.has("roadName")) root.getString("roadName") else null

}
