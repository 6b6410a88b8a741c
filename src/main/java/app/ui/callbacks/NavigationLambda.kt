/*
 * Shared constant lambdas for navigation options, accessibility descriptions, toast filtering and
 * exit transitions, kept as top-level values so that callers pass the same instance each time.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavOptionsBuilder
import app.hud.HudToastConfig
import app.navigation3.OnboardingDestination
import rennorel.RennoRelLevel

val ON_CHECKED_CHANGE_NO_OP: (Boolean) -> Unit = {}

/**
 * Pops back to the Landing destination while saving the state of the popped entries, and restores
 * any state saved earlier for the target.
 */
val NAV_OPTIONS_BUILDER: NavOptionsBuilder.() -> Unit = {
    popUpTo(OnboardingDestination.Landing) {
        saveState = true
    }
    restoreState = true
}

val BLUETOOTH_PROFILE_TOGGLE_SEMANTICS: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "bluetooth profile toggle buttons"
}

/**
 * Matches only toasts whose priority equals the priority of the DATA_WARNING level.
 */
val CUSTOM_ROUTE_TOAST_DISMISS_PREDICATE: (HudToastConfig) -> Boolean =
    { item -> item.priority == RennoRelLevel.DATA_WARNING.priority }

val COMPOSABLE_EXIT_TO_RIGHT: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}

val DETAIL_EXIT_TO_RIGHT: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}

val ON_TOGGLE_NO_OP: (Boolean) -> Unit = {}
