package settings.general

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * R8-merged enter transition (first commit: androidx.room.s), told apart by [kind]: 7 is the
 * settings graph's enter (a new screen slides in from the end, SettingsTransitions.enter).
 */
class EnterTransitionLambda(private val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = when (kind) {
        7 -> SettingsTransitions.enter.invoke(scope)
        else -> EnterTransition.None
    }
}
