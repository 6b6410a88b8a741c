/*
 * Composable that chooses the navigation icon for the flow's top bar from the current back stack
 * entry. It shows nothing on the settings destination, and a close icon that calls onBack on entry
 * screens. Everywhere else it shows a back icon whose click goes through a remembered
 * ActionCallback built with the nav controller, onBack, id 0 and the back stack state.
 */
package norsavex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.callbacks5.NorsavexDestination
import app.compose.wrappers2.AppTheme
import app.theme.smallSpacing
import app.theme.defaultSpacing

@Composable
fun NorsavexNavIconContent(
    previousBackStackEntry: NavBackStackEntry?,
    currentBackStackEntryState: State<NavBackStackEntry?>,
    navController: NavHostController,
    onBack: () -> Unit,
) {
    // The settings destination gets no icon: returning here emits nothing.
    if (currentBackStackEntryState.value.isDestination(NorsavexDestination.SettingsDestination)) {
        return
    }
    // Close icon on the first screen of the flow, back icon everywhere else.
    if (!currentBackStackEntryState.value.isDestination(NorsavexDestination.ListDestination) &&
        (previousBackStackEntry == null || currentBackStackEntryState.value.isDestination(NorsavexDestination.NorsavexEnabledDestination) ||
        currentBackStackEntryState.value.isDestination(NorsavexDestination.OverviewDestination))) {
        // The list destination never gets the close icon, even when there is no previous entry;
        // the close icon appears otherwise when there is no previous entry or on the enabled or
        // overview screens.
        IconButton(
            onClick = remember(onBack) { { onBack() } },
            modifier = Modifier
                .padding(
                    start = smallSpacing(),
                    end = defaultSpacing()
                )
                .size(AppTheme.current().dimensions.iconSize.medium),
            content = { NorsavexSingletons.closeIconLambda() }
        )
        // Returning keeps the back button below from also being emitted.
        return
    }
    // Keyed on three values, so the ActionCallback is rebuilt only when one of them changes, and
    // the click handler points to that remembered instance.
    IconButton(
        onClick = remember(currentBackStackEntryState, navController, onBack) {
            ActionCallback(navController, onBack, 0, currentBackStackEntryState)
        }::invoke,
        modifier = Modifier
            .padding(start = smallSpacing())
            .size(AppTheme.current().dimensions.iconSize.medium),
        content = { NorsavexSingletons.backIconLambda() }
    )
}
