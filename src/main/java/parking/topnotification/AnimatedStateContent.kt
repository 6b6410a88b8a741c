package parking.topnotification

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.parking.notification.ParkingNotificationManager.ParkingNotificationState

/**
 * Per-state content dispatcher for [androidx.compose.animation.AnimatedContent].
 *
 * Active and stopped sessions receive the enclosing [AnimatedContentScope] and the
 * [SharedTransitionScope] so their children can take part in the transition.
 */
@Composable
internal fun AnimatedContentScope.AnimatedStateContent(
    state: ParkingNotificationState,
    onActiveClick: () -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    onStoppedClick: () -> Unit
) {
    // Any other state renders nothing, which leaves the animated slot empty. Pending gets neither
    // scope, so it cannot share elements with the other states.
    when (state) {
        is ParkingNotificationState.ActiveParking ->
            ActiveParkingTopNotificationContent(Modifier, onActiveClick, state, this, sharedTransitionScope)
        is ParkingNotificationState.StartParking ->
            StartParkingTopNotificationContent(Modifier)
        is ParkingNotificationState.StoppedParking ->
            StoppedSessionParkingTopNotificationContent(
                Modifier,
                onStoppedClick,
                state.stoppedSession,
                this,
                sharedTransitionScope
            )
        else -> {}
    }
}
