/*
 * Turns the main view model's animator streams and FAB visibility into Compose state. It creates
 * the FAB state holder and passes everything to MainAnimatedContent with the font scale fixed at
 * 1.
 */
package nl.talririx.fmx.activities.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.talrilio.FabState

@Composable
fun MainScreenProviders(activity: MainActivity) {
    // Collection pauses while the lifecycle is below STARTED; collectAsState on the next line
    // keeps collecting for as long as this stays composed.
    val animator = activity.mainViewModel.leftAnimator.collectAsStateWithLifecycle()
    val middleAnimator = activity.mainViewModel.middleAnimator.collectAsState()
    // Remembered, so the FAB starts Idle once and keeps its state across recompositions.
    val fabState = remember { mutableStateOf<FabState>(FabState.Idle) }
    // The LiveData-backed State holds null until the first value arrives.
    val isFabVisible =
        activity.mainViewModel.fabVisible.observeAsState()

    // Keeps the current density but fixes the font scale at 1
    CompositionLocalProvider(
        LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)
    ) {
        MainAnimatedContent(animator, activity, isFabVisible, middleAnimator, fabState)
    }
}
