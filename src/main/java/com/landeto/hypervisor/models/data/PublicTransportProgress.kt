/*
 * Wraps a list of stop notification entries under progressPublicTransportStops, with a type string
 * read from the JSON key @type.
 */
package com.landeto.hypervisor.models.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class PublicTransportProgress(
        @SerializedName("@type")
        val type: String,
        @SerializedName("progressPublicTransportStops")
        val progressPublicTransportStops: ArrayList<PublicTransportNotificationInfo>
)
