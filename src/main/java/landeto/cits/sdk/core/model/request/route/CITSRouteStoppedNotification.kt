package landeto.cits.sdk.core.model.request.route

data class CITSRouteStoppedNotification(

    /**
     *              The request type. Set to "RouteStoppedNotification".
     */
    val type: String,


    /**
     * The ID of the route being stopped.
     */
    val routeID: String,

    /**
     * The reason for stopping the route.
     */
    val reason: String

    ) {
    companion object {
        /**
         * Unlike the route requests, type has no default, so whoever builds or parses this must
         * supply it.
         */
        const val TYPE = "RouteStoppedNotification"
    }
}
