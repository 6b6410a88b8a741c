/*
 * Holds one stop's name, id and arrival and departure times as strings; as a plain class, it
 * compares by reference.
 */
package com.landeto.hypervisor_core.models.data

import com.google.gson.annotations.SerializedName

class Stop(
    @SerializedName("name")
    val name: String,
    @SerializedName("stopId")
    val stopId: String,
    @SerializedName("departureTime")
    val departureTime: String,
    @SerializedName("arrivalTime")
    val arrivalTime: String
)
