package widgetsupport

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.models.data.DepartureTime
import nl.talririx.services.widgets.BaseRouteWidget
import nl.talririx.services.widgets.WidgetState
import routecalculator.DefaultRouteCalculator
import settings.AppSettings

/**
 * The route widgets' update (BaseRouteWidget.onUpdate launches it on the main thread): reads home
 * and work from the destination database, picks the commute that comes next (to work until the
 * evening departure time, home after it; none at the weekend), and, unless a route is active,
 * calculates the route from the current location to it. A route already calculated for the same
 * destination is reused until a forced update ("forceRouteUpdate"). The views are drawn by the
 * callback's updater, at once when there is nothing to calculate.
 */
class RouteUpdateTask(
    private val widget: BaseRouteWidget,
    private val database: DestinationDatabase,
    private val callback: RouteUpdateCallback,
) : suspend (CoroutineScope) -> Unit {

    /** The form BaseRouteWidget launches: the launch's completion is not kept. */
    constructor(
        widget: BaseRouteWidget,
        database: DestinationDatabase,
        callback: RouteUpdateCallback,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(widget, database, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        val context = widget.context
        val dao = database.destinationDao()
        val home = withContext(Dispatchers.IO) { dao.getLatestByGroup(DestinationGroup.HOME.databaseEnum) }
        val work = withContext(Dispatchers.IO) { dao.getLatestByGroup(DestinationGroup.WORK.databaseEnum) }
        val evening: DepartureTime = AppSettings.eveningDepartureKey[context]
        val now = Calendar.getInstance()
        val beforeEvening = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < evening.hour * 60 + evening.minute
        widget.startDestination = if (beforeEvening) home else work
        widget.endDestination = if (beforeEvening) work else home
        widget.selectedDestination =
            if (home == null || work == null || BaseRouteWidget.isWeekend()) null else widget.endDestination
        widget.suggestedRoute = null

        val state = WidgetState.holder.getInstance(context)
        val selected = widget.selectedDestination
        val target = selected?.location
        val from = widget.location
        if (widget.activeRoute != null || selected == null || target == null || from == null) {
            callback.updater.invoke()
            return
        }
        if (!widget.forceRouteUpdate && state.cachedDestination?.destinationID == selected.destinationID &&
            state.cachedRoutes.isNotEmpty()
        ) {
            widget.suggestedRoute = state.cachedRoutes.first()
            callback.updater.invoke()
            return
        }
        widget.forceRouteUpdate = false
        state.selectedDestinationId = selected.destinationID
        state.startDestinationId = widget.startDestination?.destinationID ?: -1L
        val request = CalculateRouteRequest(
            from.latitude, from.longitude, target.latitude, target.longitude,
            RouteRequestSource.HOME_SCREEN_WIDGET, null, selected.locationName,
        )
        DefaultRouteCalculator.getInstance(context).calculateRoutes(request, callback)
    }
}
