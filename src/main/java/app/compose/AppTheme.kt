@file:JvmName("AppTheme")

package app.compose

import androidx.compose.runtime.Composable
import app.compose.wrappers2.AppTheme as ThemeWrapper
import kotlinx.coroutines.flow.StateFlow
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/**
 * Defaults to the shared DarkThemeFlow, so callers pass a flow only to override it.
 */
@Composable
fun AppTheme(darkThemeFlow: StateFlow<Boolean> = DarkThemeFlow.darkThemeFlow, content: @Composable () -> Unit) {

    ThemeWrapper(
        darkThemeFlow,
        content = content
    )
}

/** The same theme around content, for the callers that always pass the flow. */
@Composable
fun ThemeContent(darkThemeFlow: StateFlow<Boolean>, content: @Composable () -> Unit) {
    AppTheme(darkThemeFlow, content)
}
