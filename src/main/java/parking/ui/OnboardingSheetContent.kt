/*
 * Callable holder that draws the parking onboarding content in a top-start aligned Box, adding 32
 * dp of bottom padding to the caller's modifier.
 */
package parking.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class OnboardingSheetContent(
    private val modifier: Modifier,
    private val onDone: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Box(
            modifier = modifier.padding(bottom = 32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The inner content gets a plain Modifier, so the caller's modifier affects only the
            // Box.
            ParkingOnboardingBottomSheetContent(Modifier, onDone)
        }
    }

}
