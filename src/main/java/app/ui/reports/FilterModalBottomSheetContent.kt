/*
 * Builds the body of the road filter bottom sheet inside a caller's Column: a header, a search
 * field, a row of selected-road chips and the full road list. The shared SnapshotStateList
 * filteredRoads is the selection. It goes to the header's close action, the chip row and the list.
 * Reading it during composition makes this content recompose whenever the selection changes.
 */
package app.ui.reports

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import composables.texts.SearchTextField
import nl.talririx.R
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road

@Composable
fun ColumnScope.FilterModalBottomSheetContent(onRoadsSelected: (List<Road>) -> Unit, modifier: Modifier,
    filteredRoads: SnapshotStateList<Road>,
    searchText: MutableState<String>,
    country: Country,
    roads: ArrayList<Road>,){
    // Closing hands over the SnapshotStateList object itself rather than a copy of the current
    // selection.
    FilterBottomSheetHeader(
        onCloseClick = { onRoadsSelected(filteredRoads) }
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(color = AppTheme.colors.surface.divider)
        // The field shows searchText.value and writes every edit back into the same state, so the
        // caller owns the text.
        SearchTextField(searchText.value, stringResourceLocale(id = R.string.search_by_road_name)) { text ->
            searchText.value = text
        }
        // The chip row is shown only while at least one road is selected. Going from 0 to 1 road
        // runs the enter animation, and removing the last road runs the exit animation.
        AnimatedVisibility(
            visible = filteredRoads.isNotEmpty(),
            content = { roadChipRow(filteredRoads = filteredRoads) }
        )

        // roads is non-null here, although roadList also accepts null.
        roadList(country, roads=roads, filteredRoads)
    }
}
