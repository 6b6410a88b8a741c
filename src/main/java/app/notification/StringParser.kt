/*
 * Parses two stored string formats, tilde-separated token lists and flat JSON objects, and returns
 * an empty collection rather than null for null or empty input.
 */
package app.notification

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.StringTokenizer

object StringParser {
    @JvmField
    var lastInput: String? = null

    /**
     * StringTokenizer skips empty tokens, so "a~~b" gives [a, b] and "~" gives an empty list.
     */
    @JvmStatic
    fun splitTokens(input: String?): ArrayList<String> {
        val tokens = ArrayList<String>()

        if (input == null) {
            return tokens
        }

        val st = StringTokenizer(input, "~")
        while (st.hasMoreTokens()) {
            tokens.add(st.nextToken())
        }

        return tokens
    }

    @JvmStatic
    fun parseJsonMap(jsonString: String?): HashMap<String, String> {
        val returnItem = HashMap<String, String>()
        if (TextUtils.isEmpty(jsonString)) {
            return returnItem
        }

        // Malformed JSON ends in the catch with the map still empty; getString turns non-string
        // values into their text.
        try {
            val item = JSONObject(jsonString)
            val i = item.keys()
            while (i.hasNext()) {
                val key = i.next().toString()
                val value = item.getString(key)
                returnItem[key] = value
            }
        } catch (e: JSONException) {

        }
        return returnItem
    }
}
