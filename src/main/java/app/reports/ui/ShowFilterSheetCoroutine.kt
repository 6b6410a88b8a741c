/*
 * Opens the filter sheet: it sets the flag that shows it, waits 100 ms, then expands the sheet
 * state. It must be called from a coroutine.
 */
package app.reports.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ShowFilterSheetCoroutine(sheetState: SheetState, showSheet: MutableState<Boolean>) {
    showSheet.value = true
    // The pause lets a recomposition follow the flag change before expand is called.
    delay(0.1.seconds)
    sheetState.expand()
}
