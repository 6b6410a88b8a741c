/*
 * Records one entry into an LBA area for Gson; the LBA itself is left out, and exitedAt stays null
 * until set.
 */
package nl.talririx.lba.model

import com.google.gson.annotations.SerializedName

class PassedLBA(
        @Transient val lba: LBA,
        @SerializedName("lba_id") val lbaId: Int,
        @SerializedName("location_id") val geometryId: Int,
        @SerializedName("entered_at") val enteredAt: String,
        @SerializedName("exited_at") var exitedAt: String? = null
)
