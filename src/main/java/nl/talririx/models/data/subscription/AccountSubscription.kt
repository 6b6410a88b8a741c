/*
 * Models one account subscription for Gson, each property bound to a JSON key by SerializedName;
 * all but productId are nullable and default to null, and the companion holds platform and tier
 * string constants.
 */
package nl.talririx.models.data.subscription

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AccountSubscription(
    @SerializedName("productId") val productId: String,
    @SerializedName("expireDate") val expireDate: Date? = null,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("fleetID") val fleetId: String? = null,
    @SerializedName("autoRenew") val autoRenew: Boolean? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("tier") val tier: String? = null,
    @SerializedName("iccid") val iccid: String? = null,
    @SerializedName("useTriphistoryOnDash") val useTripHistoryOnDash: Boolean? = null,
) {

    companion object {
        const val PLATFORM_IOS = "iOS"
        const val PLATFORM_ANDROID = "Android"
        const val PLATFORM_WEB = "web"
        const val PLATFORM_FM = "fm"

        const val TIER_PLUS = "plus"
    }
}
