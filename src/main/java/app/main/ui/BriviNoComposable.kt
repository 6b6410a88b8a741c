/*
 * Composes the border-crossing dialog host. It watches the current country id and the stored
 * crossings, and on each id change decides whether the dialog opens. It then launches
 * BriviNoCollector and renders BriviNoVisibilityContent with the font scale pinned to 1. The
 * IntRef lastState, shared with both, holds the last handled id.
 */
package app.main.ui

import androidx.compose.ui.unit.Density
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.country.PreferenceFlows
import kotlin.jvm.internal.Ref
import nl.talririx.fmx.activities.main.MainActivity

class BriviNoComposable(private val activity: MainActivity, private val lastState: Ref.IntRef) {
    @Composable
    operator fun invoke() {
        val currentCountryIdState = PreferenceFlows.settingsFlowRef.collectAsStateWithLifecycle() as androidx.compose.runtime.State<Int>
        val currentCountryId by currentCountryIdState
        val crossings by activity.mainViewModel.briviNoStore.borderCrossings.collectAsStateWithLifecycle(emptyList())
        // Disabled crossings keep their country id and the rest become -1, so contains() matches
        // only the ids of disabled crossings.
        val disabledCrossings = crossings.map { if (it.disabled) it.countryId else -1 }

        val sheetState = rememberModalBottomSheetState(true)
        val scope = rememberCoroutineScope()

        // Keyed on the id only: the flag is computed when the id changes, and a later change in
        // crossings leaves it as it is.
        val showDialog = remember(key1 = currentCountryId) {
                mutableStateOf(currentCountryId != lastState.element && !disabledCrossings.contains(currentCountryId) && currentCountryId != 0x25)
        }

        LaunchedEffect(key1 = currentCountryId) {
            BriviNoCollector(lastState, currentCountryIdState).invoke()
        }

        val density = LocalDensity.current
        CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
            BriviNoVisibilityContent(showDialog, lastState, activity, sheetState, scope)()
        }
    }
}
