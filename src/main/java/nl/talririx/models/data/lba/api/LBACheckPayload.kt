/*
 * Gson request body that sends passed LBA entries as "ids" and the advertisement id as "appid".
 */
package nl.talririx.models.data.lba.api

import com.google.gson.annotations.SerializedName
import nl.talririx.lba.model.PassedLBA

data class LBACheckPayload(
    @SerializedName("ids") val passedLBAPoints: List<PassedLBA>,
    @SerializedName("appid") val advertisementId: String
)
