/*
 * Handles a label and value pair in a mode fixed at construction. Mode 0 treats the label as a
 * route provider name, stores that provider in preferences and moves the custom route sheet to
 * Hiding. Any other mode treats the value as a calendar link result, and on true logs an event and
 * marks the calendar Granted. The view model must match the mode, or its cast throws.
 */
package app.bottomsheet2

import app.core.AppPrefs
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import nl.talririx.fmcore.data.enums.RouteProvider
import text.Analytics
import app.bottomsheet2.CustomRouteBottomSheetViewModel.CustomRouteBottomSheetStatus
import app.bottomsheet2.CustomRouteBottomSheetViewModel.SheetState2
import settings.general.CalendarViewModel
import settings.general.CalendarViewModel.CalendarState
import settings.general.CalendarViewModel.CalendarUIState

class SelectionHandler(
    private val viewModel: ViewModel,
    private val int: Int
) : (String, Any?) -> Unit {

    override fun invoke(p1: String, p2: Any?) {
        when (int) {
            0 -> {
                p2 as Int
                // The label is matched against the readable names of these five providers; with no
                // match the method returns before touching preferences or sheet state.
                val route = listOf(
                    RouteProvider.MIREO,
                    RouteProvider.MIREO_TEST,
                    RouteProvider.BE_MOBILE,
                    RouteProvider.BE_MOBILE_ACCEPTANCE,
                    RouteProvider.BE_MOBILE_STAGING
                ).find { p1 == it.readableName } ?: return

                val update = AppPrefs.selectedRouteProvider
                val context = (viewModel as CustomRouteBottomSheetViewModel).application
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                // Both sides are compared as JSON, with the default's JSON standing in when
                // nothing is stored, so the preference is written only when the chosen provider
                // differs.
                if (sharedPrefs.getString(update.key, Gson().toJson(update.defaultValue)) != Gson().toJson(route)) {
                    update.putString2(context, Gson().toJson(route))
                }

                // Runs whether or not the preference was written, so any matched label hides the
                // sheet.
                viewModel.state.value = CustomRouteBottomSheetStatus(
                    state = SheetState2.Hiding,
                    selectedOption = p1
                )
            }

            else -> {
                val boolean = p2 as Boolean
                // A false result leaves the UI state unchanged and logs nothing.
                if (boolean) {
                    viewModel as CalendarViewModel
                    Analytics.logEvent(viewModel.application, "calendar_linked")
                    viewModel.uiState.value = CalendarUIState(CalendarState.Granted)
                }
            }
        }
    }
}
