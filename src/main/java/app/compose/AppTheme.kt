package app.compose

import androidx.compose.runtime.Composable
import app.compose.wrappers2.ThemeWrapper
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
