/*
 * Gson request body carrying an invite code and a device id.
 */
package nl.talririx.models.data.invite

import com.google.gson.annotations.SerializedName

data class InviteCodeBody(@SerializedName("code") val code: String, @SerializedName("deviceId") val deviceId: String)
