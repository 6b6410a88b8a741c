/*
 * Picks a small lambda by kind: a slide-in towards End, one of two fixed content descriptions, or
 * negation of an Int argument, with results boxed to Any.
 */
package app.dash.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SemanticsNegateLambda(val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.End,
        )
        1 -> (p1 as SemanticsPropertyReceiver).let {
            it.contentDescription = "acme dialog secondary button text"
        }
        // For example 5 becomes -5; Int.MIN_VALUE overflows and stays unchanged.
        2 -> -(p1 as Int)
        else -> (p1 as SemanticsPropertyReceiver).let {
            it.contentDescription = "navigation_instruction_large"
        }
    } as Any
}
