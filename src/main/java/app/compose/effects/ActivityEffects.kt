package app.compose.effects

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/**
 * The window effects of a Compose activity's content: the system bars' icons follow the app's
 * theme (light icons on the dark theme), also after a theme change while the screen is shown.
 */
@Composable
fun ActivityEffects() {
    val view = LocalView.current
    val isDarkTheme by DarkThemeFlow.darkThemeFlow.collectAsState()
    if (view.isInEditMode) return
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        val controller = WindowCompat.getInsetsController(window, view)
        controller.isAppearanceLightStatusBars = !isDarkTheme
        controller.isAppearanceLightNavigationBars = !isDarkTheme
    }
}
