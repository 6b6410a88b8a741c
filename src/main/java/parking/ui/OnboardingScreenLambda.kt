/*
 * Composable that shows the onboarding screen with a plain Modifier and an empty callback
 * remembered across recompositions.
 */
package parking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

val OnboardingScreenLambda: @Composable () -> Unit = {
    ParkingOnboardingScreen(
        modifier = Modifier,
        remember { {} }
    )
}
