package motion

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import settings.general.SettingsTransitions

/**
 * R8-merged pop-exit transition, told apart by [kind]: 6 is the settings graph's pop exit (the
 * popped screen slides out to the end, SettingsTransitions.popExit).
 */
class PopExitTransitionLambda(private val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = when (kind) {
        6 -> SettingsTransitions.popExit.invoke(scope)
        else -> ExitTransition.None
    }
}
