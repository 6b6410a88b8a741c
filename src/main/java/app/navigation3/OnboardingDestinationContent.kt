/*
 * Shows ProPurchaseScreen with the two actions wired to its buttons, while a one-time effect fills
 * in a price label and an enabled flag, both starting as null, once they load.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.ui.components2.ProPurchaseScreen

// Content of the pro purchase destination in the onboarding navigation graph
class OnboardingDestinationContent(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val context = LocalContext.current

        val labelState = remember { mutableStateOf<String?>(null) }
        val flagState = remember { mutableStateOf<Boolean?>(null) }
        // Keyed on Unit, so the loads start once each time this enters composition; leaving
        // composition cancels this scope and the two child coroutines launched in it.
        LaunchedEffect(Unit) {
            OnboardingNavHostEffect(context, labelState, flagState).invoke(this)
        }

        val label = labelState.value
        val flag = flagState.value

        ProPurchaseScreen(onActivateProClicked = primaryAction, onMaybeLaterClicked = secondaryAction, price = label, enabled = flag)


    }
}
