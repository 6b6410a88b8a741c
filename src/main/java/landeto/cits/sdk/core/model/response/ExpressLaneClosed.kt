package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * A closed express lane near a matrix sign portal; the matrix sign manager keeps the ones within
 * range to decide on the blue box.
 */
class ExpressLaneClosed : BaseEvent {
    constructor() : super()

    @Throws(JSONException::class)
    constructor(root: JSONObject) : super(root)

    /**
     * Equality depends on the event ID alone, so a changed event replaces its earlier version.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? ExpressLaneClosed)?.info?.eventID == info.eventID
    }

    override fun hashCode(): Int = info.eventID.hashCode()

    companion object {
        const val TYPE = "ExpressLaneClosed"
    }
}
