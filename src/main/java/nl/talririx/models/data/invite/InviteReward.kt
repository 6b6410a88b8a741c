/*
 * Invite reward for a product; endDate and duration are nullable and may be absent.
 */
package nl.talririx.models.data.invite

import com.google.gson.annotations.SerializedName
import java.util.Date

data class InviteReward(
    @SerializedName("product") val product: String,
    @SerializedName("end_date") val endDate: Date?,
    @SerializedName("duration") val duration: String?
)
