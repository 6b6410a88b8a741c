/*
 * Holds event information parsed from JSON, keeping the field defaults for any key that is
 * missing. The no-arg constructor keeps every default, and the JSON constructor does the same when
 * it is given null. Nested countries, related events and dates are each built only when their key
 * exists; otherwise they stay null.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

class Info {

    var eventID: String = ""
    var confirmed: String = "no"
    var source: String = ""
    var sourceID: String = ""
    var version: Int = -1
    var author: String? = null
    var countries: ArrayList<String>? = null
    var relatedTo: ArrayList<RelatedEvent>? = null
    var dates: Dates? = null
    var isDeleted: Boolean = false
    var isBlackListed: Boolean = false

    constructor()

    constructor(root: JSONObject?) {
        if (root != null) {
            eventID = root.optString("eventID")
            // confirmed falls back to "no" and version to -1 when their keys are absent.
            confirmed = root.optString("confirmed", "no")
            source = root.optString("source")
            sourceID = root.optString("sourceID")
            version = root.optInt("version", -1)

            // author has no has check, so a missing key gives the empty string rather than null.
            author = root.optString("author")

            if (root.has("countries")) {
                // If countries is present but is not an array, optJSONArray returns null and
                // countries stays null.
                countries = root.optJSONArray("countries")?.let { array ->
                    val list = ArrayList<String>()
                    for (i in 0 until array.length()) {
                        list.add(array.getString(i))
                    }
                    list
                }
            }

            if (root.has("relatedTo")) {
                relatedTo = root.optJSONArray("relatedTo")?.let { array ->
                    val list = ArrayList<RelatedEvent>()
                    for (i in 0 until array.length()) {
                        list.add(RelatedEvent(array.getJSONObject(i)))
                    }
                    list
                }
            }

            if (root.has("dates")) {
                // getJSONObject throws if dates is present but is not an object, which aborts the
                // whole constructor.
                dates = Dates(root.getJSONObject("dates"))
            }

            if (root.has("isDeleted")) {
                // optBoolean returns false for values it cannot read as a boolean.
                isDeleted = root.optBoolean("isDeleted")
            }

            if (root.has("isBlackListed")) {
                isBlackListed = root.optBoolean("isBlackListed")
            }
        }

    }

}
