/*
 * Bundles several small one-argument callbacks into one class, with the index fixed at
 * construction choosing which. The choices are a slide-up enter transition, type-checking no-ops
 * for events and booleans, a string pass-through, and a semantics setter for the top app bar.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.events.UiEvent

class NorsavexNavigationLambda(private val index: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
            }
            1 -> {
                // This branch only casts its argument and returns Unit, so the callback does
                // nothing except reject an argument of the wrong type.
                p1 as UiEvent
                Unit
            }
            2 -> {
                p1 as Boolean
                Unit
            }
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Gives the top app bar an accessibility label.
                receiver.contentDescription = "top app bar"
                Unit
            }
            // Unlike the other no-op branches, this one returns the string itself rather than
            // Unit.
            4 -> p1 as String
            else -> {
                p1 as Boolean
                Unit
            }
        }
    }
}
