package app.main.ui

import androidx.compose.material3.SheetState

class HideSheetCoroutine(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        // Suspends until the sheet's hide animation finishes or is cancelled.
        sheetState.hide()
    }
}
