/*
 * Carries one GalbeZo event report, with type defaulting to 1, and turns it into a JSON string
 * through Gson.
 */
package landeto.cits.sdk.core.model.request

import com.google.gson.Gson

internal data class GalbeZoEventRequest(
    val type: Int = 1,
    val galbeZoType: String,
    val timestamp: String,
    val location: String,
    val latitude: Float,
    val longitude: Float,
    val roadName: String,
    val hectometerPole: Float?,
    val direction: String?,
    val speed: Float?,
    val maxSpeed: Float,
    val stationary: Boolean,
    val trajectory: String?,
    val sourceId: String?,
) {
    /**
     * Gson omits null optional fields by default.
     */
    fun getGalbeZoRequestString(): String = Gson().toJson(this)
}
