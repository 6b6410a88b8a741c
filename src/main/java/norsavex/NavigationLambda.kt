/*
 * Maps a kind number to a one-argument callback for Compose and navigation code. Some kinds only
 * cast the argument and return Unit, and two set an accessibility description on a semantics
 * receiver. Two build slide-out and slide-in content transitions, and the default branch
 * configures navigation options. Because the argument is typed Any?, a null or mismatched argument
 * for the chosen kind throws at the cast.
 */
package norsavex

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavOptionsBuilder
import navigation.PopUpToOptions
import options.ListOption

internal class NavigationLambda(private val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            value as Boolean
            Unit
        }
        1 -> {
            value as ListOption
            Unit
        }
        2 -> {
            (value as SemanticsPropertyReceiver).contentDescription = "password"
            Unit
        }
        3 -> {
            value as String
            Unit
        }
        // Exit transition: the old content slides down out of its container on a spring with
        // stiffness 200, which is softer than the spring default.
        4 -> (value as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = spring(stiffness = 200.0f)
        )
        // Enter transition: the new content slides up into its container with the default
        // animation spec.
        5 -> (value as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up
        )
        6 -> {
            (value as SemanticsPropertyReceiver).contentDescription = "username empty"
            Unit
        }
        else -> {
            val builder = value as NavOptionsBuilder
            // Reuses the destination when it is already on top instead of stacking a second copy.
            builder.launchSingleTop = true
            builder.popUpTo("home/{subscriptionType}", PopUpToOptions(8))
            Unit
        }
    }
}
