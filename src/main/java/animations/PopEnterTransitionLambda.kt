package animations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import settings.general.SettingsTransitions

/**
 * R8-merged pop-enter transition, told apart by [kind]: 5 is the settings graph's pop enter (the
 * screen a back press reveals slides in from the start, SettingsTransitions.popEnter).
 */
class PopEnterTransitionLambda(private val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = when (kind) {
        5 -> SettingsTransitions.popEnter.invoke(scope)
        else -> EnterTransition.None
    }
}
