/*
 * Gson-serialised request body that carries one token under the JSON key deviceToken.
 */
package device

import com.google.gson.annotations.SerializedName

data class DeviceTokenRequest(@SerializedName(value = "deviceToken") val deviceToken: String) {
    override fun toString(): String = "DeviceToken(deviceToken=$deviceToken)"
}
