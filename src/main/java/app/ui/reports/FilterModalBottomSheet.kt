/*
 * Shows a modal bottom sheet for choosing roads. The view model's roads are filtered by a search
 * text that is kept across configuration changes. Inside the sheet, a working copy of the caller's
 * selection is edited and then handed back through onDismissRequest when the sheet is dismissed.
 * The working copy is only remembered, not saved, and is refilled whenever a new selectedRoads
 * arrives. The sheet content gets the filtered roads, the working selection and the search state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.reports

import app.compose.wrappers2.AppTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import app.dispatch2.ReportsListViewModel
import java.util.Locale

@Composable
fun showFilterSheet(
    modifier: Modifier,
    onDismissRequest: (List<Road>) -> Unit,
    reportsListViewModel: ReportsListViewModel,
    sheetState: SheetState,
    selectedRoads: List<Road>, country:Country
) {
    val searchText = rememberSaveable { mutableStateOf("") }
    // Collecting the flow as state recomposes this function each time the view model emits a new
    // road list.
    val roads by reportsListViewModel.roadsState.collectAsState()

    // A road matches when the search text, lowercased with Locale.ROOT, occurs in its lowercased
    // name, from or to. For example, "a2" matches a road named "A2". A null name never matches by
    // itself.
    val filteredRoads = roads.filter { road ->
        road.roadName?.lowercase(Locale.ROOT)?.contains(searchText.value.lowercase(Locale.ROOT)) == true ||
                road.from.lowercase(Locale.ROOT)
                    .contains(searchText.value.lowercase(Locale.ROOT)) || road.to.lowercase(
            Locale.ROOT
        ).contains(searchText.value.lowercase(Locale.ROOT))
    }

    // Working copy of the selection, reset whenever the caller's selection changes
    val selection = remember { mutableStateListOf<Road>() }
    // The effect is keyed on selectedRoads, so it reruns only when an unequal list arrives, and it
    // then discards edits made in the sheet. Clearing first keeps roads from being added twice.
    LaunchedEffect(selectedRoads) {
        selection.clear()
        selection.addAll(selectedRoads)
    }


    // Dismissing passes the live working list itself to onDismissRequest. Zero content insets mean
    // the sheet adds no system-bar padding around its content.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest(selection) },
        modifier = modifier.padding(top = AppTheme.spacings.space3XL),
        sheetState = sheetState,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // The filtered roads are wrapped in a new ArrayList on every recomposition.
        FilterModalBottomSheetContent(
            onDismissRequest,
            modifier,
            selection,
            searchText,
            country,
            ArrayList(filteredRoads)
        )
    }
}
