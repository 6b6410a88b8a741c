/*
 * Carries one vehicle location report, with Gson mapping each JSON key to the field of the same
 * name; the dates stay strings, and speed and heading are whole numbers.
 */
package com.landeto.hypervisor_core.models.data

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("version")
    val version: String,
    @SerializedName("providerId")
    val providerId: Int,
    @SerializedName("dateTime")
    val dateTime: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("speedKmH")
    val speedKmH: Int,
    @SerializedName("heading")
    val heading: Int,
    @SerializedName("receivedDate")
    val receivedDate: String,
    @SerializedName("vehicleId")
    val vehicleId: String,
)
