/*
 * One geometry type whose Gson serialized name matches its type string.
 */
package com.landeto.hypervisor_converter.mapbox.models.enums

import com.google.gson.annotations.SerializedName

enum class HypervisorGeometryTypes(val type: String) {

    @SerializedName("polyline6")
    POLYLINE6("polyline6");
}
