/*
 * Runs one of five behaviours, picked by the integer branch, on the captured target and argument
 * plus the value the caller passes in. Branch 0 shows a report callout for a pin. Branches 1 and 3
 * run a DAO query or delete on a given SQLite connection. Branch 2 writes a layout position into
 * mutable state, and every other branch updates the route loading views and pager for a
 * RoutesState. Each cast must match the branch, or it throws ClassCastException.
 */
package app.callbacks4

import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import androidx.sqlite.SQLiteConnection
import app.callbacks2.ProLambda
import app.report.sheet.MiscActionLambda
import app.binding.BindingHolder
import app.destinations.items.RouteItem
import app.main.ui.DismissCallbackListener
import app.main.ui.RouteOverviewSheetCoroutine
import app.ui.ActionDialog
import app.ui.binding.BindingAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel.RoutesState
import nl.talririx.fmx.activities.main.MainViewModel.RouteRequestStatus
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao_Impl
import nl.talririx.local_notifications.model.ScheduledNotification
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl

/** Runs one of several callbacks, selected by [branch], on the captured [target] and [argument]. */
class ReportActionHandler(
    private val branch: Int,
    private val target: Any?,
    private val argument: Any?,
) : (Any?) -> Any? {
    /**
     * The expected type of p0 depends on branch: an Int pin id, an SQLiteConnection,
     * LayoutCoordinates, or a nullable RoutesState.
     */
    override fun invoke(p0: Any?): Any? {
        return when (branch) {
            0 -> RouteReportOverlayManager.showReportCallout(target as RouteReportOverlayManager, p0 as Int, argument as BaseReport)
            1 -> LicensePlateDao_Impl.queryOnConnection(target as String, argument as String, p0 as SQLiteConnection)
            2 -> {
                val coordinates = p0 as LayoutCoordinates
                // The position is a float Offset and round() takes each axis to the nearest int,
                // so (12.6, 40.2) becomes (13, 40).
                val offset = coordinates.positionInParent().round()
                // The offset is cut to the orientation's axis. Horizontal turns (13, 40) into (13,
                // 0), and a null orientation keeps both axes.
                when (target as Orientation?) {
                    Orientation.Horizontal -> IntOffset(offset.x, 0)
                    Orientation.Vertical -> IntOffset(0, offset.y)
                    else -> offset // no orientation
                }.let { (argument as MutableState<Any?>).value = it }
            }
            // Deletes the given notifications through the passed connection.
            3 -> ScheduledNotificationsDao_Impl.deleteOnConnection(target as ScheduledNotificationsDao_Impl, argument as Array<ScheduledNotification>, p0 as SQLiteConnection)
            else -> {
                // A null state is allowed and leads to the no-op case below.
                val routesState = p0 as RoutesState?
                val activity = argument as MainActivity
                val binding = target as BindingHolder
                val pageIndicator = binding.pageIndicator
                val mainPlaceHolder = binding.mainPlaceHolder
                val btnNewRoute = binding.btnNewRoute
                val loadingGroup = binding.loadingGroup
                val adapter = activity.routesPagerAdapter
                // This is null when the RoutesState is null or its state is null, and then no view
                // changes.
                when (routesState?.state) {
                    null -> {} // no state: nothing to show
                    RouteRequestStatus.WAITING_FOR_GPS, RouteRequestStatus.CALCULATING_ROUTES -> {
                        // Both loading states share one layout and differ only in the loading
                        // text.
                        binding.loadingText.setText(if (routesState.state == RouteRequestStatus.WAITING_FOR_GPS) R.string.loading_gps else R.string.loading_routes)
                        loadingGroup.visibility = View.VISIBLE
                        btnNewRoute.visibility = View.INVISIBLE
                        mainPlaceHolder.visibility = View.INVISIBLE
                        pageIndicator.visibility = View.INVISIBLE
                        // Empties the pager while routes are pending, so old routes are not shown
                        // under the loading views.
                        adapter.setListItems(listOf<RouteItem>())
                    }
                    RouteRequestStatus.SUCCESS -> {
                        // Returns from invoke itself, so a SUCCESS state with null routes leaves
                        // every view as it was.
                        val routes = routesState.routes ?: return Unit
                        loadingGroup.visibility = View.GONE
                        btnNewRoute.visibility = View.VISIBLE
                        mainPlaceHolder.visibility = View.VISIBLE
                        // With 3 routes the indicator is visible with count 3. With 1 route it is
                        // GONE, since there is nothing to page through.
                        pageIndicator.visibility = if (routes.size > 1) View.VISIBLE else View.GONE
                        btnNewRoute.startCountdown(BindingAction(binding, 5))
                        pageIndicator.count = routes.size
                        adapter.setListItems(routes.map { RouteItem(it) })
                        // Launches the overview sheet coroutine on the main dispatcher after the
                        // pager has its items.
                        CoroutineScope(Dispatchers.Main).launch(block = RouteOverviewSheetCoroutine(activity))
                        Unit
                    }
                    RouteRequestStatus.ERROR_NO_GPS, RouteRequestStatus.ERROR_NO_ROUTES, RouteRequestStatus.ERROR_UNKNOWN -> {
                        val state = routesState.state
                        val dismiss = MiscActionLambda(activity, 6)
                        // ERROR_UNKNOWN and any other state reaching the else get the generic
                        // message.
                        val message = when (state) {
                            RouteRequestStatus.ERROR_NO_GPS -> activity.getString(R.string.route_error_no_gps)
                            RouteRequestStatus.ERROR_NO_ROUTES -> activity.getString(R.string.no_routes)
                            else -> activity.getString(R.string.unknown_error)
                        }
                        val dialog = ActionDialog(
                            activity,
                            message,
                            null,
                            buttonTitle = activity.getString(R.string.action_go_back),
                            onAction = ProLambda(8) as (ActionDialog) -> Unit,
                        )
                        // The dismiss listener is attached apart from the button's onAction, so it
                        // is set whichever way the dialog closes.
                        dialog.setOnDismissListener(DismissCallbackListener(dismiss))
                        dialog.show()
                    }
                }
            }
        }
    }
}
