package widgetsupport

import android.content.Context
import app.route2.TalririxRoute
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.services.widgets.BaseRouteWidget
import nl.talririx.services.widgets.WidgetState
import nl.talririx.services.widgets.WidgetUpdater

/**
 * Hears the widget's route request (RouteUpdateTask): a found route becomes the widget's suggested
 * route and is kept in the shared WidgetState for its destination; without one the suggestion is
 * cleared. Either way [updater] draws every widget of the provider again.
 */
class RouteUpdateCallback(
    private val widget: BaseRouteWidget,
    private val context: Context,
    @JvmField val updater: WidgetUpdater,
) : BaseRouteWidget.EmptyRerouteListener() {

    override fun onRoutesCalculated(
        rCR: CalculateRouteResponse?,
        routes: List<TalririxRoute>?,
        request: CalculateRouteRequest?,
    ) {
        val state = WidgetState.holder.getInstance(context)
        state.cachedRoutes.clear()
        if (rCR == CalculateRouteResponse.SUCCESS && !routes.isNullOrEmpty()) {
            state.cachedRoutes.addAll(routes)
            state.cachedDestination = widget.selectedDestination
            widget.suggestedRoute = routes.first()
        } else {
            state.cachedDestination = null
            widget.suggestedRoute = null
        }
        BaseRouteWidget.WidgetLogger.log("Route calculated: $rCR")
        updater.invoke()
    }
}
