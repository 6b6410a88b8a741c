/*
 * Holds two trip counters as a Gson model, each read and written through IntIgnoreZeroAdapter
 * under its JSON key.
 */
package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.controllers.adapters.IntIgnoreZeroAdapter

/**
 * The property vms is bound to the JSON key "matrix", not "vms".
 */
data class TripCITSData(
    @SerializedName("matrix")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var vms: Int = 0,

    @SerializedName("vri")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var vri: Int = 0
)
