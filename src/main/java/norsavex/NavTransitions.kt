package norsavex

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.spring
import androidx.navigation.NavBackStackEntry

// The transitions of the norsavex navigation graph (NorsavexNavGraph, NorsavexScreenContent2).
// Screens are pushed from the end and popped back towards it; the overview (accepting the terms)
// rises from below and sinks back when it is popped. The constructor's kind is the index the
// compiled graph passes; each class stands for one transition.

private typealias Scope = AnimatedContentTransitionScope<NavBackStackEntry>

/** A screen being pushed slides in from the end. */
class EnterTransitions(private val kind: Int) : (Scope) -> EnterTransition {
    override fun invoke(scope: Scope): EnterTransition = scope.slideIntoContainer(SlideDirection.Start)
}

/** The screen a push covers slides out towards the start. */
class ExitTransitions(private val kind: Int) : (Scope) -> ExitTransition {
    override fun invoke(scope: Scope): ExitTransition = scope.slideOutOfContainer(SlideDirection.Start)
}

/** The screen a pop reveals slides back in from the start. */
class PopEnterTransitions(private val kind: Int) : (Scope) -> EnterTransition {
    override fun invoke(scope: Scope): EnterTransition = scope.slideIntoContainer(SlideDirection.End)
}

/** The popped screen slides out towards the end. */
class NavHostPopExitTransition(private val kind: Int) : (Scope) -> ExitTransition {
    override fun invoke(scope: Scope): ExitTransition = scope.slideOutOfContainer(SlideDirection.End)
}

class DetailEnterTransition(private val kind: Int) : (Scope) -> EnterTransition {
    override fun invoke(scope: Scope): EnterTransition = scope.slideIntoContainer(SlideDirection.Start)
}

class DetailExitTransition(private val kind: Int) : (Scope) -> ExitTransition {
    override fun invoke(scope: Scope): ExitTransition = scope.slideOutOfContainer(SlideDirection.Start)
}

class DetailPopEnterTransition(private val kind: Int) : (Scope) -> EnterTransition {
    override fun invoke(scope: Scope): EnterTransition = scope.slideIntoContainer(SlideDirection.End)
}

class DetailPopExitTransition(private val kind: Int) : (Scope) -> ExitTransition {
    override fun invoke(scope: Scope): ExitTransition = scope.slideOutOfContainer(SlideDirection.End)
}

/** The overview rises from below. */
class OverviewEnterTransition(private val kind: Int) : (Scope) -> EnterTransition {
    override fun invoke(scope: Scope): EnterTransition = scope.slideIntoContainer(SlideDirection.Up)
}

/** The overview sinks back down on a soft spring when it is popped. */
class OverviewPopExitTransition(private val kind: Int) : (Scope) -> ExitTransition {
    override fun invoke(scope: Scope): ExitTransition = scope.slideOutOfContainer(SlideDirection.Down, spring(stiffness = 200f))
}

/** A screen pushed over the overview covers it from the end; the overview slides towards the start. */
class DestinationExitTransitions(private val kind: Int) : (Scope) -> ExitTransition {
    override fun invoke(scope: Scope): ExitTransition = scope.slideOutOfContainer(SlideDirection.Start)
}

/** The overview slides back in from the start when the screen over it is popped. */
class DestinationPopEnterTransitions(private val kind: Int) : (Scope) -> EnterTransition {
    override fun invoke(scope: Scope): EnterTransition = scope.slideIntoContainer(SlideDirection.End)
}
