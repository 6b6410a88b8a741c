/*
 * Bundles the parking screens' one-argument callbacks into one class, with the constructor index
 * choosing the behavior on each call. Index 0 gives a slide-down exit transition, index 6 a softer
 * spring-driven slide-up enter, and index 7 configures popping the back stack up to the link
 * destination. Index 3 labels a back control for accessibility. The rest only cast their argument
 * to the expected type and return Unit, so they act as no-ops that fail on a mismatched argument.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavOptionsBuilder
import app.events.UiEvent
import navigation.PopUpToOptions as NavigationBuilderLambda
import app.parking.notification.ParkingNotificationManager
import nl.talririx.parking.domain.navigation.ParkingDestinations

class ParkingNavigationLambda(private val index: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Index 0 exits downward and index 6 enters upward, a matching pair for one
                // screen's transitions.
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
            }
            1 -> {
                p1 as UiEvent
                Unit
            }
            2 -> {
                val state = p1 as ParkingNotificationManager.ParkingNotificationState
                // Returns the runtime class of the notification state rather than Unit.
                state.javaClass
            }
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Sets the accessibility label of the back control.
                receiver.contentDescription = "back"
                Unit
            }
            4 -> {
                p1 as Boolean
                Unit
            }
            5 -> {
                p1 as String
                Unit
            }
            6 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // A stiffness of 200 equals Compose's Spring.StiffnessLow, giving a slower slide
                // than the default animation spec.
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Up,
                    spring(stiffness = 200.0f),
                )
            }
            7 -> {
                val builder = p1 as NavOptionsBuilder
                // The pop-up options come from NavigationBuilderLambda with index 7, whose
                // behavior is defined in that class.
                builder.popUpTo(ParkingDestinations.Link, NavigationBuilderLambda(7))
                Unit
            }
            else -> {
                // Indices above 7 land here and are no-ops for a boolean argument.
                p1 as Boolean
                Unit
            }
        }
    }
}
