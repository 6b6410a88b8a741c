/*
 * Gson-mapped entry pairing an avoided incident id with its avoided_at string.
 */
package nl.talririx.models.data.avoidance

import com.google.gson.annotations.SerializedName

class AvoidedReport(
    @SerializedName("id") val incidentId: String,
    @SerializedName("avoided_at") val avoidedAt: String,
)
