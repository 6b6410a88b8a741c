/*
 * Callback for route results; both methods default to no-ops, so implementers override only what
 * they need.
 */
package com.landeto.hypervisor_converter.mapbox.interfaces

import com.landeto.hypervisor_converter.mapbox.models.data.MapboxRouteResponseError
import com.mapbox.api.directions.v5.models.DirectionsRoute

interface MapboxRouteResponseListener {

    fun onSuccess(route: DirectionsRoute) { }
    fun onFailed(error: MapboxRouteResponseError?) { }
}
