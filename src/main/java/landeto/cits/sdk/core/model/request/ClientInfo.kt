/*
 * Holds the client app's identity and turns it into the clientType JSON block; for name "Fleet"
 * and versionName "2.1", name becomes "Fleet-Android-2.1". userId and authorizationKey are not
 * written.
 */
package landeto.cits.sdk.core.model.request

import org.json.JSONObject

data class ClientInfo(
        val name: String,
        val versionName: String,
        var providerId: Long = 0,
        var userId: String? = null,
        var versionCode: Int,
        val authorizationKey: String? = null
) {
        fun toJSONObject(): JSONObject {
                val jsonObject = JSONObject()
                jsonObject.put("name", "$name-Android-$versionName")
                jsonObject.put("appVersion", versionName)
                // This is a fixed value that does not depend on the app's versionName or
                // versionCode.
                jsonObject.put("version", "15.0.4")
                jsonObject.put("providerID", providerId.toString())
                jsonObject.put("buildVersion", versionCode)
                return jsonObject
        }
}
