/*
 * Mutable holder that Gson fills from the code and text keys.
 */
package nl.talririx.parking.domain.model

import com.google.gson.annotations.SerializedName

class Status {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("text")
    var text: String = ""

    override fun toString(): String = "Status(code=$code, text='$text')"
}
