/*
 * Builds the type 1 message that carries a list of module groups, in the same array shape the V2
 * hello uses.
 */
package landeto.cits.sdk.core.model.request

import org.json.JSONArray
import org.json.JSONObject

internal object OBUProxyUpdateModules {
    fun getJsonObject(
        moduleGroups: List<String>
    ) = JSONObject().apply {
        put("type", 1)
        put("moduleGroups", JSONArray(moduleGroups))
    }
}
