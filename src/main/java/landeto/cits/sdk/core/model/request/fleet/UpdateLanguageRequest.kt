/*
 * Builds a JSON body carrying a fixed type of 0 and the given language code.
 */
package landeto.cits.sdk.core.model.request.fleet

import org.json.JSONObject

object UpdateLanguageRequest {

    fun getJSONObject(languageCode: String): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("type", 0)
        jsonObject.put("languageCode", languageCode)

        return jsonObject
    }
}
