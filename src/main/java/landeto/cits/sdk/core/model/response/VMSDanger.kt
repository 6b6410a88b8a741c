/*
 * Danger sign event whose fields are all parsed by VMSBaseEvent, and its JSON constructor passes
 * on any JSONException.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent
import org.json.JSONException
import org.json.JSONObject

class VMSDanger : VMSBaseEvent {

    constructor() : super()

    @Throws(JSONException::class)
    constructor(root: JSONObject) : super(root)

    companion object {
        const val TYPE = "VMSDanger"
    }

    /**
     * Equality rests on eventID alone and ignores every other field.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? VMSDanger)?.info?.eventID == info.eventID
    }
}
