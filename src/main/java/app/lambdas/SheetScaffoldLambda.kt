/*
 * Returns, by kind, a one-argument callback for a slide-in transition, Int negation, dialog
 * cancel, layer clipping or semantics; unknown kinds return the argument unchanged.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.dialogs6.ConfirmationDialog

/** Returns the single-argument callback selected by [kind]. */
fun SheetScaffoldLambda(kind: Int): (Any?) -> Any? = when (kind) {
    0 -> ({ scope -> (scope as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) })
    // Negates an Int, e.g. 16 becomes -16; a non-Int argument throws.
    1 -> ({ value -> -(value as Int) })
    // Cancels the dialog and returns whatever cancel() itself returns.
    2 -> ({ d -> (d as ConfirmationDialog).cancel() })
    // Turns off clipping of the layer's content to its shape.
    3 -> ({ scope -> (scope as GraphicsLayerScope).clip = false; Unit })
    4 -> ({ receiver -> (receiver as SemanticsPropertyReceiver).contentDescription = "bottom sheet scaffold"; Unit })
    else -> ({ s -> s })
}
