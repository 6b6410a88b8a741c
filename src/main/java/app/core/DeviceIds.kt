/*
 * Resolves a device id that persists across calls: the value stored under AppPrefs.fcdId, else the
 * system ANDROID_ID, else a random UUID. When the stored value was empty, it stores whichever one
 * it found. The deviceId field keeps the last result, but each call reads preferences again. A
 * second helper turns a flat JSON object into a string map.
 */
package app.core

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID

object DeviceIds {
    var deviceId: String? = null

    fun getDeviceId(context: Context): String {
        val fcdIdServer = AppPrefs.fcdId
        deviceId = fcdIdServer.getString(context)
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A UUID with its dashes removed is 32 hex characters.
            if (TextUtils.isEmpty(deviceId)) deviceId = UUID.randomUUID().toString().replace("-", "")

            fcdIdServer.putString2(context, deviceId!!)
        }
        return deviceId!!
    }

    fun parseJsonMap(json: String?): HashMap<String, String> {
        val data = HashMap<String, String>()
        // Null or empty input gives an empty map; if parsing fails partway, the entries read
        // before the failure stay.
        if (TextUtils.isEmpty(json)) return data

        try {
            val jObject = JSONObject(json)
            val names = jObject.keys()
            while (names.hasNext()) {
                val t = names.next().toString()
                data[t] = jObject.getString(t)
            }
        } catch (e: JSONException) {
            e.localizedMessage
        }

        return data
    }
}
