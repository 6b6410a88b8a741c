package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

/**
 * An entry of "info.relatedTo": the id of another event this one belongs with.
 */
class RelatedEvent(root: JSONObject) {
    val eventID: String = root.optString("eventID")
}
