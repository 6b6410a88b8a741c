/*
 * Supplies small navigation and semantics lambdas chosen by kind. Kinds 0, 3, 9 and 10 build slide
 * transitions from the AnimatedContentTransitionScope passed in, and kind 2 makes a popUpTo
 * inclusive. The remaining kinds set a fixed content description on the semantics receiver.
 * Results are boxed to Any, so transition kinds return the transition object and the others return
 * Unit.
 */
package app.dash.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.PopUpToBuilder

class NavHostLambda(val kind: Int) : Function1<Any, Any> {
    /**
     * Every kind outside 0..10 falls through to the report title semantics branch.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        // The forward enter: the new screen slides in towards Start, the counterpart of kind 10's
        // exit.
        0 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
        )
        1 -> (p1 as SemanticsPropertyReceiver).let { it.contentDescription = "acme dialog description" }
        // An inclusive popUpTo also removes the named destination itself, not only the entries
        // above it.
        2 -> (p1 as PopUpToBuilder).let { it.inclusive = true }
        3 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.End,
        )
        4 -> (p1 as SemanticsPropertyReceiver).let { it.contentDescription = "already a profile log in" }
        5 -> (p1 as SemanticsPropertyReceiver).let { it.contentDescription = "delay ms text" }
        6 -> (p1 as SemanticsPropertyReceiver).let { it.contentDescription = "toast_container" }
        7 -> (p1 as SemanticsPropertyReceiver).let { it.contentDescription = "navigation_instruction_small" }
        8 -> (p1 as SemanticsPropertyReceiver).let { it.contentDescription = "start session button" }
        // The screen slides downwards with a spring of stiffness 200 instead of the default
        // animation spec.
        9 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Down,
            spring(stiffness = 200f),
        )
        // The forward exit, the mirror of kind 3: the old screen slides out towards Start.
        10 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
        )
        else -> (p1 as SemanticsPropertyReceiver).let { it.contentDescription = "report title" }
    } as Any
}
