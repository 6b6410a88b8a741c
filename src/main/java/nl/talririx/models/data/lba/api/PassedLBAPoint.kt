/*
 * Gson fills passedAt from the JSON key "passed_at" and keeps it as plain text.
 */
package nl.talririx.models.data.lba.api

import com.google.gson.annotations.SerializedName

data class PassedLBAPoint(
        val id: Int,
        @SerializedName("passed_at")
        val passedAt: String
)
