package app.main.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

class HideSheetCoroutine(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    /** The form SheetHideAction launches it in (a suspend lambda's continuation slot, always null). */
    @Suppress("UNUSED_PARAMETER")
    constructor(sheetState: SheetState, continuation: Continuation<*>?) : this(sheetState)

    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Suspends until the sheet's hide animation finishes or is cancelled.
        sheetState.hide()
    }
}
