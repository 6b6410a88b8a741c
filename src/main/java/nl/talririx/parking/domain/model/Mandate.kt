/*
 * Gson fills these from the JSON fields mandate and redirect_url, and both default to an empty
 * string.
 */
package nl.talririx.parking.domain.model

import com.google.gson.annotations.SerializedName

class Mandate {

    @SerializedName("mandate")
    var mandate: String = ""

    @SerializedName("redirect_url")
    var url: String = ""
}
