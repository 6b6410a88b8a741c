/*
 * Traffic light controller priority response. Each SerializedName fixes its JSON key, so keys such
 * as intersectionID and requestID fill the camel-case properties intersectionId and requestId.
 */
package landeto.cits.sdk.core.model.response

import com.google.gson.annotations.SerializedName

data class TLCPriority(
    @SerializedName("tlc")
    val tlc: String,

    @SerializedName("intersectionID")
    val intersectionId: String,

    @SerializedName("region")
    val region: String,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("duration")
    val duration: Long,

    @SerializedName("status")
    val status: String,

    @SerializedName("requestID")
    val requestId: Int,

    @SerializedName("version")
    val version: Int
) {

    companion object {
        const val TYPE = "TLC-Priority-Response-Type"
    }
}
