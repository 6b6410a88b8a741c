package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import settings.general.SettingsTransitions

/**
 * R8-merged exit transition, told apart by [kind]: 3 is the settings graph's exit (the screen left
 * behind slides out to the start, SettingsTransitions.exit).
 */
class ExitTransitionLambda(private val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = when (kind) {
        3 -> SettingsTransitions.exit.invoke(scope)
        else -> ExitTransition.None
    }
}
