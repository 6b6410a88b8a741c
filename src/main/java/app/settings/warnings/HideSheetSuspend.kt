package app.settings.warnings

import androidx.compose.material3.SheetState

suspend fun hideSheet(sheetState: SheetState) {
    // Suspends until the hide animation ends. No visibility flag is reset here.
    sheetState.hide()
}
