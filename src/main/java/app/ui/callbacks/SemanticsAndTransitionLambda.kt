/*
 * Constant lambdas that give no-op handlers for destinations and license plates, content
 * descriptions for dialog and password elements, and enter transitions for navigation.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.parking.domain.model.LicensePlate

val IGNORE_DESTINATION: (Destination) -> Unit = {}

val DIALOG_ICON_SEMANTICS: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "trafficbuddy dialog icon"
}

/**
 * SlideDirection.Right moves the content rightward as it enters, so it comes in from the left
 * edge.
 */
val NAVIGATION_ANIMATION_ENTER_FROM_RIGHT: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}

val INCORRECT_PASSWORD_SEMANTICS: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "password incorrect new one"
}

/**
 * End follows the layout direction, so in right-to-left layouts this slides the opposite way to
 * the Right transitions.
 */
val NAV_HOST_ENTER_FROM_END: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

val COMPOSABLE_ENTER_FROM_RIGHT: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}

val IGNORE_LICENSE_PLATE: (LicensePlate) -> Unit = {}
