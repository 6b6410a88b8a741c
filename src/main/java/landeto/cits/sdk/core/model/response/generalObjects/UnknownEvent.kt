package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

/**
 * An event of a type the SDK has no class for; kept so it is added, changed and deleted by id.
 */
class UnknownEvent(root: JSONObject) : BaseEvent(root)
