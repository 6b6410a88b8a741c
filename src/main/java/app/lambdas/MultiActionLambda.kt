/*
 * Applies a fixed configuration step to the receiver passed in, chosen by `index`. Index 0 gives
 * an enter slide toward Left, 1 and 2 set fixed content descriptions, 3 adds an expanded sheet
 * anchor and 4 makes a popUpTo inclusive. Any index outside 0..4 gives the Right slide and does
 * not fail.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.navigation.PopUpToBuilder
import sheetanchor.SheetAnchor
import sheetstate.SheetAnchorsBuilder

/**
 * Single-argument callback whose behaviour is selected by [index]:
 * enter transitions, semantics descriptions, sheet anchors and pop-up options.
 */
class MultiActionLambda(
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> (value as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left
            )
            1 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "acme dialog primary button text"
                // Returns `Unit` explicitly so that every branch yields a value for the `(Any?) ->
                // Any?` signature.
                Unit
            }
            2 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "system volume slider"
                Unit
            }
            3 -> {
                val builder = value as SheetAnchorsBuilder
                // `toOffset` converts 322.dp into the builder's offset units; this branch defines
                // only the Expanded anchor.
                builder.anchor(SheetAnchor.Expanded, builder.toOffset(322.dp))
                Unit
            }
            4 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }
            else -> (value as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right
            )
        }
    }
}
