/*
 * Runs one of nine lambda bodies selected by the kind given at construction and casts the argument
 * in each branch. Any kind above 7 runs the bottom-sheet branch, which sets the Expanded anchor at
 * 322 dp converted to pixels.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetScope
import nl.talririx.models.enums.SignalScreens
import parking.ui.SheetValue2
import java.util.Locale

class ScreenLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as AnimatedContentTransitionScope<*>).slideOutOfContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Right
)
        1 -> { (p as SemanticsPropertyReceiver).contentDescription = "country pop up"; Unit }
        2 -> { (p as SemanticsPropertyReceiver).contentDescription = "talririx dialog primary button icon"; Unit }
        // Spans whatever is left of the current grid line, so the item fills the rest of its row.
        // For example, at column 1 of a 3-wide line it spans 2.
        3 -> (p as LazyGridItemSpanScope).run { GridItemSpan(maxCurrentLineSpan) }
        4 -> (p as String).lowercase(Locale.ROOT)
        // True only for a null argument. No cast is done here, so any non-null value gives false.
        5 -> (p == null)
        6 -> { p as SignalScreens; Unit }
        7 -> { (p as GraphicsLayerScope).clip = false; Unit }
        else -> { (p as BottomSheetScope).setAnchor(SheetValue2.Expanded, p.toPx(322.dp)); Unit }
    }
}
