/*
 * Carries the logout outcome; Gson maps the JSON key "ok" onto result.
 */
package nl.talririx.services.parking.model.responses

import com.google.gson.annotations.SerializedName

data class Parking4411ResponseLogoutContent(
    @SerializedName("ok")
    val result: Boolean
)
