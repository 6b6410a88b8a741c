/*
 * Plain immutable holder for a route request's outcome and message.
 */
package landeto.cits.sdk.core.model.response.route

data class CitsRouteRequestResponse(
    val type: String,
    val routeID: String,
    val processed: Boolean,
    val message: String
)
