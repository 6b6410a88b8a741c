/*
 * Suspends until the given SheetState finishes hiding, and sets no visibility flag.
 */
package app.settings.warnings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
