/*
 * Groups stop notification entries under a PublicTransportStopTypes value; the property
 * publicTransportInfo maps to the JSON key info.
 */
package com.landeto.hypervisor.models.data

import com.landeto.hypervisor.models.enums.PublicTransportStopTypes
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class PublicTransportStopInfo(
        @SerializedName("type")
        val type: PublicTransportStopTypes,
        @SerializedName("info")
        val publicTransportInfo: ArrayList<PublicTransportNotificationInfo>
)
