/*
 * Gson model of nine per-trip Int counters, each bound to a snake_case JSON key and read and
 * written through IntIgnoreZeroAdapter. Every parameter defaults to zero, so Kotlin emits a
 * no-argument constructor that Gson can use, and any field whose key is absent stays zero.
 */
package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.controllers.adapters.IntIgnoreZeroAdapter

data class TripEWData(
    @SerializedName("fire")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var fire: Int = 0,

    @SerializedName("ambulance")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var ambulance: Int = 0,

    @SerializedName("police")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var police: Int = 0,

    @SerializedName("roadservice")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var roadservice: Int = 0,

    @SerializedName("railway_crossing")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var railwayCrossing: Int = 0,

    @SerializedName("unsecured_railway_crossing")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var unsecuredRailwayCrossing: Int = 0,

    @SerializedName("bridge_closed")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var bridgeClosed: Int = 0,

    @SerializedName("advice")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var advice: Int = 0,

    @SerializedName("action_car")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var actionCar: Int = 0
)
