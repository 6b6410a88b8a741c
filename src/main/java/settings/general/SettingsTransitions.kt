/*
 * Horizontal slide transitions for the settings navigation, each exposed as a static field for
 * Java callers.
 */
package settings.general

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** How the settings screens slide: a new one in from the right, back out to the right. */
object SettingsTransitions {
    /**
     * The offset lambda receives the full width. On a 1080 px screen a new screen starts at x=1080
     * and slides to 0.
     */
    @JvmField
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { slideInHorizontally(initialOffsetX = { it }) }
    /**
     * The forward exit leaves to the left, the side the pop enter comes back from.
     */
    @JvmField
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { slideOutHorizontally(targetOffsetX = { -it }) }
    @JvmField
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { slideInHorizontally(initialOffsetX = { -it }) }
    @JvmField
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
}
