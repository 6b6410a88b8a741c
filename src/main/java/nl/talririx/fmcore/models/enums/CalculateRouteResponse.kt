package nl.talririx.fmcore.models.enums

import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The outcome of a route calculation.
 */
enum class CalculateRouteResponse {
    SUCCESS,
    ERROR_NO_LOCATION,
    ERROR_NO_ROUTES_FOUND,
    ERROR_NO_CONNECTION,
    ROUTE_IS_OUTSIDE_BENELUX_WITHOUT_NAVIGATION,
    ERROR_OTHER;

    /** The message to show for this outcome when it is an error. */
    @StringRes
    fun getRouteErrorStringRes(): Int = when (this) {
        ERROR_NO_LOCATION -> R.string.route_no_location
        ERROR_NO_ROUTES_FOUND -> R.string.route_search_no_results
        else -> R.string.route_error_desc
    }
}
