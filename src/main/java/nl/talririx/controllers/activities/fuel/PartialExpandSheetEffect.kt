/*
 * Suspends while the sheet animates to its partially expanded state, and returns once it settles.
 */
package nl.talririx.controllers.activities.fuel

import androidx.compose.material3.SheetState

suspend fun PartialExpandSheetEffect(sheetState: SheetState) {
    sheetState.partialExpand()
}
