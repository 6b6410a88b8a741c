/*
 * Applies a road selection from the filter sheet. It starts hiding the sheet, then saves the
 * chosen road names as the favorites preference of the Netherlands or Belgium. After that it asks
 * the view model to update its road list and invalidate the reports it shows.
 */
package app.reports.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.dispatch2.ReportsListViewModel
import app.lambdas.NavigationLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import app.notification.AppPrefs

class RoadFilterCallback(
    val viewModel: ReportsListViewModel,
    val country: Country,
    val scope: CoroutineScope,
    val bottomSheetState: SheetState,
    val showBottomSheet: MutableState<Boolean>,
) : (List<Road>) -> Unit {
  override fun invoke(selectedRoads: List<Road>) {
    // Hiding is launched before the country check, so the sheet closes even when no preference
    // matches and the method returns without saving.
    scope.launch { hideBottomSheet(bottomSheetState, showBottomSheet) }
    val preference: AppPreference<String> =
        when (country) {
          is Country.Netherlands -> AppPrefs.favorites
          is Country.Belgium -> AppPrefs.favoritesBe
          else -> null
        } ?: return
    // Roads with a null name are dropped, and each remaining name passes through
    // NavigationLambda(1) before being joined with ~.
    val roadNamesValue =
        selectedRoads.mapNotNull { it.roadName }.joinToString("~", transform = NavigationLambda(1) as (String) -> CharSequence)
    AppPrefs.setStringPref(viewModel.application, preference, roadNamesValue)
    viewModel.updateRoadList(country)
    viewModel.invalidateReportsToShow()
  }
}
