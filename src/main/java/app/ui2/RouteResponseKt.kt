/*
 * Maps a route calculation result to the string resource for its error message.
 */
package app.ui2

import nl.talririx.R
import nl.talririx.fmcore.models.enums.CalculateRouteResponse

fun CalculateRouteResponse.getRouteErrorStringRes(): Int {
    return when (this) {
        CalculateRouteResponse.ERROR_NO_ROUTES_FOUND -> R.string.no_routes
        CalculateRouteResponse.ERROR_NO_LOCATION -> R.string.route_no_location
        CalculateRouteResponse.ERROR_NO_CONNECTION -> R.string.screen_report_be_error_no_internet
        else -> R.string.error_during_route_calculation
    }
}
