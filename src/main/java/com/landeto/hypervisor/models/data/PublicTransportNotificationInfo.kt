/*
 * Describes one public transport stop for progress notifications: its name and id, platform,
 * scheduled and real-time times as strings, and delays in milliseconds.
 */
package com.landeto.hypervisor.models.data

import com.google.gson.annotations.SerializedName

/**
 * The empty-string defaults apply only to Kotlin constructor calls that leave out those arguments;
 * the types stay nullable, so readers must handle null as well as empty.
 */
class PublicTransportNotificationInfo(
        @SerializedName("stopName")
        val stopName: String,
        @SerializedName("stopId")
        val stopId: String,
        @SerializedName("isCurrentStop")
        val isCurrentStop: Boolean,
        @SerializedName("stopPlatformCode")
        val stopPlatformCode: String? = "",
        @SerializedName("staticDepartureTime")
        val staticDepartureTime: String,
        @SerializedName("staticArrivalTime")
        val staticArrivalTime: String,
        @SerializedName("realTimeDepartureTime")
        val realTimeDepartureTime: String? = "",
        @SerializedName("realTimeArrivalTime")
        val realTimeArrivalTime: String? = "",
        @SerializedName("departureDelayMs")
        val departureDelayMs: Long,
        @SerializedName("arrivalDelayMs")
        val arrivalDelayMs: Long
)
