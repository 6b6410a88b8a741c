/*
 * Gson target for a response body whose "routes" array becomes ModularRoute entries.
 */
package nl.talririx.fmcore.models.data.modularroute

import com.google.gson.annotations.SerializedName

data class ModularRouteResponse(
    @SerializedName("routes")
    var routes: ArrayList<ModularRoute>
)
