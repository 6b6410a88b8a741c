/*
 * Error payload returned by the converter service, holding five non-null string fields; equality,
 * hashing and toString each cover all five in declaration order.
 */
package com.landeto.hypervisor_converter.mapbox.models.data

import com.google.gson.annotations.SerializedName

class MapboxRouteResponseError(
    @SerializedName("status") val status: String,
    @SerializedName("errorType") val errorType: String,
    @SerializedName("title") val title: String,
    @SerializedName("detail") val detail: String,
    @SerializedName("instance") val instance: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects subclasses as well as unrelated types, since the runtime classes must match
        // exactly.
        if (javaClass != other?.javaClass) return false

        other as MapboxRouteResponseError

        if (status != other.status) return false
        if (errorType != other.errorType) return false
        if (title != other.title) return false
        if (detail != other.detail) return false
        if (instance != other.instance) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in each field hash as result = 31 * result + h, wrapping on Int overflow; for
        // example, field hashes 1, 2, 0, 0, 0 give 33, then 1023, 31713 and 983103.
        var result = status.hashCode()
        result = 31 * result + errorType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + instance.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapboxRouteResponseError(status='$status', errorType='$errorType', title='$title', detail='$detail', instance='$instance')"
    }
}
