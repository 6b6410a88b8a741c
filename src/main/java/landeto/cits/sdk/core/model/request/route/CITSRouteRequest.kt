package landeto.cits.sdk.core.model.request.route

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

object CITSRouteRequest {

    /**
     * These strings are the JSON "type" values; the data classes default to them, so the builders
     * below always send the matching type.
     */
    const val TYPE_SET = "SetRouteRequest"

    const val TYPE_CANCEL = "CancelRouteRequest"

    const val TYPE_SET_RESPONSE = "SetRouteResponse"

    const val TYPE_CANCEL_RESPONSE = "CancelRouteResponse"


    /**
     * Gson omits null fields by default, so a null routeID yields {"type":"CancelRouteRequest"}
     * with no routeID key.
     */
    fun citsCancelRouteRequest(
               routeID: String? = null,
    ): String = Gson().toJson(CITSCancelRouteRequest(routeID = routeID))

    /**
     * Each inner list is one position, written as nested JSON arrays, e.g. [[1.0,2.0],[3.0,4.0]].
     */
    fun citsSetRouteRequest(
               routeID: String,
               route: List<List<Double>>,
    ): String = Gson().toJson(CITSSendRouteRequest(routeID = routeID, route = route))

    /**
     * Request that sets a route.
     *
     * @param type         Set to “SetRouteRequest”.
     * @param routeID      An identifier for a specific route.
     * @param route        An array of positions making up the route.
     */
    data class CITSSendRouteRequest(
        @SerializedName("type")
        val type: String = TYPE_SET,
        @SerializedName("routeID")
        val routeID: String,
        @SerializedName("route")
        val route: List<List<Double>>,
    )

    /**
     * Request that cancels a route.
     *
     * @param type         Set to “CancelRouteRequest”.
     * @param routeID      The ID of the route to be cancelled, or null.
     */
    data class CITSCancelRouteRequest(
        @SerializedName("type")
        val type: String = TYPE_CANCEL,
        @SerializedName("routeID")
        val routeID: String?,
    )

}
