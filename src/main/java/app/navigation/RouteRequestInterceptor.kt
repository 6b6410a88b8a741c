/*
 * Rewrites each outgoing route request, setting headers from the navigation manager and the route
 * request and appending the route options as query parameters before passing it on down the chain.
 */
package app.navigation

import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.RouteTransportMode
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercepts the route request and adds the user agent and request source headers
 * and the route query parameters.
 */
class RouteRequestInterceptor(
    private val navigationManager: NavigationManager2,
    private val request: CalculateRouteRequest
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // The header is set only when languageTag is non-null.
        navigationManager.languageTag?.let {
            builder.header("User-Agent", it)
        }

        // The enum name is lowercased, so OFF_ROUTE is sent as "off_route".
        builder.header("x-source", request.routeRequestSource.name.lowercase())

        // Always disable roundabout_exits.
        val builder2 = chain.request().url.newBuilder()
        // addQueryParameter appends, so a parameter already in the URL is kept and a second copy
        // is added.
        builder2.addQueryParameter(
            "roundabout_exits",
            "false"
        )

        // A local copy lets the null check smart-cast before commaSeparated is called.
        val allowedModes = request.allowedModes
        if (!allowedModes.isNullOrEmpty()) {
            builder2.addQueryParameter(
                "allowedModes",
                with(RouteTransportMode) { allowedModes.commaSeparated() }
            )
        }
        // Null options are left out of the URL, and false is sent as the text "false".
        request.onlyMultiModalRoutes?.let { builder2.addQueryParameter("onlyMultiModalRoutes", it.toString()) }
        request.fixedDepartureArrivalTime?.let { builder2.addQueryParameter("fixedDepartureArrivalTime", it.toString()) }
        // The rebuilt URL must be set on the request builder, otherwise the request goes out with
        // the original URL.
        builder.url(builder2.build())

        return chain.proceed(builder.build())
    }
}
