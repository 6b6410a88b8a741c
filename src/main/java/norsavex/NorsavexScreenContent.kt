/*
 * Builds a top app bar as a composable function object: its fields hold the screen's state,
 * navigation handles and close callback, and invoking it during composition draws the bar. The
 * title is looked up from count.intValue, so a change to count recomposes it. The navigation icon
 * gets the previous entry, the current entry state and onClose. The actions slot builds a
 * SkipButton, then calls it with the actions lambda's receiver.
 */
package norsavex

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.design.composables.DefaultTopAppBar
import app.design.composables.defaultTopAppBarColors
import app.language.stringResourceLocale
import app.theme.ColorResources.LocalColors

// Top app bar of the norsavex screen; background and bar colors switch on isDark.
internal class NorsavexScreenContent(
    val isDark: Boolean,
    val count: MutableIntState,
    val backStackEntry: NavBackStackEntry?,
    val currentBackStackEntry: State<NavBackStackEntry?>,
    val navController: NavHostController,
    val onClose: () -> Unit,
) : @Composable () -> Unit {
    /**
     * Marked composable because invoke reads LocalColors.current, which only resolves inside
     * composition.
     */
    @Composable
    override fun invoke() {
        // When isDark is true, secondary goes to both the background and container color,
        // otherwise primary; the text color stays the primary content color in both themes.
        DefaultTopAppBar(
            modifier = Modifier.background(
                color = if (isDark) LocalColors.current.surfaceColors.base.secondary
                else LocalColors.current.surfaceColors.base.primary
            ),
            title = stringResourceLocale(count.intValue),
            colors = defaultTopAppBarColors(
                containerColor = if (isDark) LocalColors.current.surfaceColors.base.secondary
                else LocalColors.current.surfaceColors.base.primary
            ),
            textColor = LocalColors.current.contentColors.base.primary,
            navigationIcon = { NorsavexNavIconContent(
                previousBackStackEntry = backStackEntry,
                currentBackStackEntryState = currentBackStackEntry,
                navController = navController,
                onBack = onClose
            ) },
            actions = { SkipButton(
                navController = navController,
                backStackEntry = currentBackStackEntry
            )(this) }
        )
    }
}
