package nl.talririx.controllers.activities.fuel

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The sheet's partial expansion (the suspend fun PartialExpandSheetAction) as a coroutine body, in
 * the form the 4411 screen's top-bar action launches it: the launch's completion is not kept.
 */
class PartialExpandSheetAction(
    private val sheetState: SheetState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PartialExpandSheetAction(sheetState)
}
