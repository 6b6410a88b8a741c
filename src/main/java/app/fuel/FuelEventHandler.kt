/*
 * Packs three different callbacks into one function object. The three captured values are stored
 * as Any? and cast back inside invoke according to the tag. Callers must therefore pass them in
 * the order the chosen branch expects, or a ClassCastException is thrown. Only the tag-0 form has
 * a typed constructor.
 */
package app.fuel

import android.location.Location
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelLazy
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.model.fuel.FuelStation
import nl.talririx.controllers.activities.fuel.FuelSheetState
import nl.talririx.controllers.activities.fuel.FuelViewModel
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao_Impl

/**
 * Serves three callbacks, chosen by [id]: 0 reacts to the fuel sheet loading flag,
 * 1 runs a raw notification query on a connection, any other value reacts to a location update.
 */
class FuelEventHandler(
    private val first: Any?,
    private val second: Any?,
    private val id: Int,
    private val third: Any?
) : (Any?) -> Any? {

    /**
     * Reorders the arguments: the list state becomes second and the view-model lazy becomes third,
     * which matches the casts in branch 0.
     */
    constructor(
        state: State<FuelSheetState>,
        viewModelLazy: ViewModelLazy<FuelViewModel>,
        backstackState: State<List<FuelStation>>
    ) : this(state, backstackState, 0, viewModelLazy)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> {
                val isLoading = input as Boolean
                val state = first as State<FuelSheetState>
                // In the Error state nothing happens. Otherwise, isLoading true always sets
                // Loading, even in Expanded. isLoading false with Expanded does nothing, and
                // isLoading false in any other state pushes the list.
                if (state.value != FuelSheetState.Error) {
                    // Cast to Lazy, so the view model is only created when one of the two updates
                    // actually runs.
                    val viewModelLazy = third as Lazy<FuelViewModel>
                    if (isLoading) {
                        viewModelLazy.value.updateState(FuelSheetState.Loading)
                    } else if (state.value !is FuelSheetState.Expanded) {
                        // The list is read at call time, so the latest value of the state is
                        // pushed.
                        viewModelLazy.value.updateStationList((second as State<List<FuelStation>>).value)
                    }
                }
                Unit
            }
            1 -> {
                val dao = third as ScheduledNotificationsDao_Impl
                val connection = input as SQLiteConnection
                val query = second as RoomRawQuery
                // Returns whatever performRawQuery returns, unlike the other branches, which
                // return Unit.
                ScheduledNotificationsDao_Impl.performRawQuery(first as String, query, dao, connection)
            }
            else -> {
                // The cast only checks the input's type; the location itself is not read.
                input as Location
                val viewModel = first as MainViewModel
                val routeState = viewModel.routesState.value
                // A null route state fails this comparison, so no route is requested.
                if (routeState?.status == MainViewModel.RouteRequestStatus.WAITING_FOR_GPS) {
                    viewModel.requestRoute(second as Destination, third as RouteRequestSource, true)
                }
                Unit
            }
        }
    }

}
