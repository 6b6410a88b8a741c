/*
 * Gson fills these fields from the named JSON keys; keys absent from the input keep the false or
 * empty defaults.
 */
package nl.talririx.parking.domain.model

import com.google.gson.annotations.SerializedName

class Content {

    @SerializedName("ok") var ok: Boolean = false
    @SerializedName("status") var status: String = ""
    @SerializedName("access_token") var accessToken: String = ""

    override fun toString(): String {
        return "Content(ok=$ok, status='$status', accessToken='$accessToken')"
    }


}
