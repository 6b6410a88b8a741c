/*
 * Keeps the route-provider sheet's UI state in a state flow: a visibility command plus the
 * readable name of the selected provider. The initial name comes from the provider stored as JSON
 * in default shared preferences, or from the JSON of its default value when nothing is stored.
 * showSheet asks for Showing, onItemClicked stores the picked provider and asks for Hiding, and
 * onSheetStateClicked, fed by the sheet itself, falls back to Idle once the sheet is not expanded.
 */
package app.bottomsheet2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.talririx.fmcore.data.enums.RouteProvider

class CustomRouteBottomSheetViewModel @Inject constructor(
    val application: Application
) : ViewModel() {

    /**
     * Commands for the composable rather than the sheet's actual position; Idle means no animation
     * is requested.
     */
    sealed class SheetState2 {

        object Idle : SheetState2()

        object Showing : SheetState2()

        object Hiding : SheetState2()
    }

    data class CustomRouteBottomSheetStatus(
        val state: SheetState2,
        val selectedOption: String
    )

    internal val state: MutableStateFlow<CustomRouteBottomSheetStatus>
    val uiState: StateFlow<CustomRouteBottomSheetStatus>

    init {
        // The stored route provider is kept as JSON in the default shared preferences.
        val initialItem =
            Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(application).getString(
                    AppPrefs.selectedRouteProvider.key,
                    Gson().toJson(AppPrefs.selectedRouteProvider.defaultValue)
                ),
                RouteProvider::class.java
            )
        state = MutableStateFlow(
            CustomRouteBottomSheetStatus(
                state = SheetState2.Idle,
                selectedOption = initialItem.readableName
            )
        )
        uiState = state.asStateFlow()
    }

    fun showSheet() {
        state.update { it.copy(state = SheetState2.Showing) }
    }

    /**
     * Resetting to Idle lets a later showSheet set Showing again; had the value stayed Showing,
     * the flow would not emit the equal value and no new show would start.
     */
    fun onSheetStateClicked(isExpanded: Boolean) {
        if (!isExpanded) {
            state.update { it.copy(state = SheetState2.Idle) }
        }
    }

    fun onItemClicked(item: String) {
        // first throws NoSuchElementException when no provider has this readable name.
        val newItem = RouteProvider.values().first { it.readableName == item }
        when (newItem) {
            RouteProvider.MIREO -> AppPrefs.selectedRouteProvider[application] = RouteProvider.MIREO
            RouteProvider.MIREO_TEST -> AppPrefs.selectedRouteProvider[application] = RouteProvider.MIREO_TEST

            RouteProvider.BE_MOBILE -> AppPrefs.selectedRouteProvider[application] = RouteProvider.BE_MOBILE
            RouteProvider.BE_MOBILE_ACCEPTANCE -> AppPrefs.selectedRouteProvider[application] =
                RouteProvider.BE_MOBILE_ACCEPTANCE
            RouteProvider.BE_MOBILE_STAGING -> AppPrefs.selectedRouteProvider[application] =
                RouteProvider.BE_MOBILE_STAGING
            RouteProvider.HYPERVISOR -> AppPrefs.selectedRouteProvider[application] = RouteProvider.HYPERVISOR
        }

        // Name and Hiding are set in one update, so collectors never see one change without the
        // other.
        state.update { it.copy(selectedOption = item, state = SheetState2.Hiding) }
    }
}
