package com.landeto.hypervisor_converter

import com.landeto.hypervisor_converter.mapbox.extensions.removeBackslashFromGeometries
import com.landeto.hypervisor_converter.mapbox.extensions.toHypervisorRoute
import com.landeto.hypervisor_converter.mapbox.interfaces.RouteConverterApiService
import com.landeto.hypervisor_converter.mapbox.models.data.MapboxConfig
import com.landeto.hypervisor_converter.mapbox.models.data.MapboxRouteBody
import com.landeto.hypervisor_core.logger.HypervisorLogger
import com.landeto.hypervisor_core.models.data.Part
import com.landeto.hypervisor_core.models.data.ResultWrapper
import com.landeto.hypervisor_core.utils.safeApiCall
import com.mapbox.api.directions.v5.models.DirectionsRoute

object HypervisorConverter {
    const val TAG = "HypervisorConverter"

    /**
     * Sends an API request to convert a Hypervisor route into a Mapbox route.
     *
     * @param apikey The API key for the route converter service.
     * @param part The Hypervisor route data to be converted.
     * @param mapboxConfig The Mapbox configuration settings to customize the conversion.
     * @return A Mapbox DirectionsRoute converted from the provided Hypervisor route data, or null if the conversion fails.
     */
    suspend fun convertHypervisorPartToMapBoxRoute(
        apikey: String,
        part: Part,
        mapboxConfig: MapboxConfig?
    ): DirectionsRoute? {
        val route = safeApiCall(1) {
            RouteConverterApiService.create().convertRoute(apikey, MapboxRouteBody(mapboxConfig, part))
        }
        // Only a success that carries data produces a route; every other result, including any
        // other success kind, ends in null.
        return when (route) {
            is ResultWrapper.Success.ResponseWithData -> {
                HypervisorLogger.logInfo(
                        TAG,
                        "successful converted route to mapbox route: ${route.data} and debug message: ${route.debugMessage()}"
                    )
                // Any exception from parsing or from stripping backslashes gives null, the same
                // result as a failed call, so callers cannot tell the two apart.
                try {
                    val convertedRoute = DirectionsRoute.fromJson(route.data.string())
                    // The value returned by this call, not convertedRoute itself, is what the
                    // function returns.
                    convertedRoute.removeBackslashFromGeometries()
                } catch (e: Exception) {
                    null
                }
            }
            else -> {
                // Failures are logged at info level, not as errors.
                HypervisorLogger.logInfo(
                    TAG,
                    "${route.debugMessage()}error converting route to mapbox route: "
                )
                null
            }
        }
    }

    /**
     * Converts a Mapbox DirectionsRoute into a Hypervisor Part object.
     *
     * @param route The Mapbox DirectionsRoute to be converted into a Hypervisor Part.
     * @return A Hypervisor Part object representing the provided DirectionsRoute.
     */
    fun convertMapboxRouteToHypervisorPart(route: DirectionsRoute): Part =
        route.toHypervisorRoute()

}
