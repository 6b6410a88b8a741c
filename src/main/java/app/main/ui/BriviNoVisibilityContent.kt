package app.main.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmx.activities.main.MainActivity

/**
 * A UI composable that manages the visibility of the bottom sheet for border crossing.
 * It uses AnimatedVisibility to show or hide the bottom sheet based on the provided state.
 */
class BriviNoVisibilityContent(
    private val visibleState: MutableState<Boolean>,
    private val countryCode: Ref.IntRef,
    private val activity: MainActivity,
    private val sheetState: SheetState,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // Reading visibleState.value here makes a change recompose this. The exit animation keeps
        // the sheet composed until it ends.
        AnimatedVisibility(
            this@BriviNoVisibilityContent.visibleState.value,
        ) { BriviNoSheetContent(this@BriviNoVisibilityContent.countryCode, this@BriviNoVisibilityContent.activity, this@BriviNoVisibilityContent.sheetState, this@BriviNoVisibilityContent.coroutineScope, this@BriviNoVisibilityContent.visibleState).invoke(this) }
    }
}
