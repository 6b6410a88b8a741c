/*
 * Renders the warnings settings screen and its header item with fixed inputs instead of live data.
 * The two screen lambdas differ only in hazardSituationsEnabled and ignore every callback. The
 * third keeps two remembered visibility states, drives each from its own LaunchedEffect coroutine,
 * and passes their values to the header, which recomposes when either changes.
 */
package app.valsadex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import nl.talririx.R
import settings.warnings.WarningsSettingsViewModel

object WarningComposables {

    val hazardSituationsFalseContent: @Composable () -> Unit = {
        SettingsWarningsVms(
            viewModel = WarningsSettingsViewModel.VMSWarningUIState(true, true),
            onOverwrittenHazardChange = {},
            onResetHazard = {},
            onBackClick = {},
            onHazardToggle = {},
            hazardSituationsEnabled = false
        )
    }

    val hazardSituationsTrueContent: @Composable () -> Unit = {
        SettingsWarningsVms(
            viewModel = WarningsSettingsViewModel.VMSWarningUIState(true, true),
            onOverwrittenHazardChange = {},
            onResetHazard = {},
            onBackClick = {},
            onHazardToggle = {},
            hazardSituationsEnabled = true
        )
    }

    val blinkToggleContent: @Composable () -> Unit = {
        val visibility1 = remember { mutableStateOf(true) }
        val visibility2 = remember { mutableStateOf(true) }

        // Flip the first item's visibility every three seconds
        LaunchedEffect(key1 = Unit) {
            // Keyed on Unit, this starts once, and the endless loop stops only when leaving
            // composition cancels it at delay. The first pass turns true into false at once, so
            // the item starts hidden and reappears after three seconds.
            while (true) {
                visibility1.value = !visibility1.value
                delay(timeMillis = 3000)
            }
        }
        LaunchedEffect(key1 = Unit) {
            // Runs in this coroutine with the second state, so any writes it makes reach the
            // header's second item.
            FuelSheetBodyContent(visibility2)
        }
        SettingsVmsHeaderItem(
            isFirstItemVisible = visibility1.value,
            isSecondItemVisible = visibility2.value
        )
    }
}
