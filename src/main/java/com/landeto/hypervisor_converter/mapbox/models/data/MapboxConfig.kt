/*
 * Request options sent to the converter under Mapbox Directions parameter names; every field is
 * nullable, and profile defaults to "driving-traffic" when the constructor call omits it.
 */
package com.landeto.hypervisor_converter.mapbox.models.data

import com.google.gson.annotations.SerializedName

class MapboxConfig(
    @SerializedName("steps") val steps: Boolean?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("profile") val profile: String? = "driving-traffic",
    @SerializedName("overview") val overview: String?,
    @SerializedName("geometries") val geometries: String?,
    @SerializedName("annotations") val annotations: String?,
    @SerializedName("roundabout_exits") val roundaboutExits: String?,
    @SerializedName("voice_instructions") val voiceInstructions: Boolean?,
    @SerializedName("voice_units") val voiceUnits: String?,
    @SerializedName("banner_instructions") val bannerInstructions: Boolean?
)
