/*
 * Rewrites each outgoing route HTTP request before it proceeds down the OkHttp chain. It copies
 * the request, sets identifying headers and replaces query parameters with values from the
 * CalculateRouteRequest given at construction, so one instance carries the options of one route
 * request.
 */
package app.navigation

import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.RouteTransportMode
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.Locale

@Suppress("unused")
class RouteRequestInterceptor2(val userAgent: String?, private val request: CalculateRouteRequest) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Inside this with block, request() is the chain's HTTP request, so the route request
        // field has to be reached through this@RouteRequestInterceptor2.
        val httpRequest = with(chain as RealInterceptorChain) {
            val headerRequest = request().newBuilder()
            userAgent?.let {
                headerRequest.header("User-Agent", it)
            }

            // Locale.ROOT keeps the lowercased enum name the same whatever the device locale.
            headerRequest.header(
                "x-source",
                this@RouteRequestInterceptor2.request.routeRequestSource.name.lowercase(Locale.ROOT)
            )

            val urlBuilder = request().url.newBuilder()
            // setQueryParameter replaces any existing value, so roundabout_exits is always false.
            // The optional parameters below are set only when present, and allowedModes only when
            // it is also non-empty.
            urlBuilder.setQueryParameter("roundabout_exits", "false")

            this@RouteRequestInterceptor2.request.allowedModes?.takeIf { it.isNotEmpty() }?.let { allowedModes ->
                urlBuilder.setQueryParameter(
                    "allowedModes",
                    with(RouteTransportMode) { allowedModes.commaSeparated() }
                )
            }

            this@RouteRequestInterceptor2.request.onlyMultiModalRoutes?.let {
                urlBuilder.setQueryParameter("onlyMultiModalRoutes", it.toString())
            }

            this@RouteRequestInterceptor2.request.fixedDepartureArrivalTime?.let {
                urlBuilder.setQueryParameter("fixedDepartureArrivalTime", it.toString())
            }

            headerRequest.url(urlBuilder.build())

            headerRequest.build()
        }

        return chain.proceed(httpRequest)
    }
}
