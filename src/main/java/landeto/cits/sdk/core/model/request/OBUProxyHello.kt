/*
 * Builds the type 0 hello message for an OBU proxy session in two forms. The basic form carries
 * only the session id and a UTC timestamp. The V2 form adds an optional client id, the module
 * group list and a trip-sharing flag.
 */
package landeto.cits.sdk.core.model.request

import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONArray
import org.json.JSONObject

internal class OBUProxyHello {
    companion object {
        fun getJSONObject(sessionID: String): JSONObject =
            JSONObject().apply {
                put("type", 0 )
                put("sessionID", sessionID)
                put("timestamp", DateHelper.getTimestampUTC())
            }

        fun getJSONObjectV2(
            clientId: String?,
            sessionID: String,
            moduleGroups: List<String>,
            shareTripInformation: Boolean = false
        ): JSONObject =
            JSONObject().apply {
                put("type", 0 )
                // When clientId is null, the clientID key is left out entirely rather than sent as
                // null.
                if ( clientId != null ) {
                    put("clientID", clientId)
                }
                put("sessionID", sessionID)
                put("timestamp", DateHelper.getTimestampUTC())
                // The list becomes a JSON array in the same order, and an empty list gives [].
                put("moduleGroups", JSONArray(moduleGroups))
                put("shareTripInformation", shareTripInformation )
            }
    }

}
