/*
 * Carries an error's code, title and detail, mapped from JSON fields by Gson.
 */
package nl.talririx.route_guidance.models.data

import com.google.gson.annotations.SerializedName

class Error(
    @SerializedName("code")
    val code: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("detail")
    val detail: String
)
