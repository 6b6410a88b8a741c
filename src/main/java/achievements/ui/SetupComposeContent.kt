/*
 * Chooses Compose content by kind. Kind 0 wraps the toast content in the app theme for a
 * ComposeView host, and any other kind shows the warning bottom sheet for a MainActivity host.
 */
package achievements.ui

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import app.sheet.CustomWarningBottomSheet
import nl.talririx.fmx.activities.main.MainActivity
import app.theme.ColorResources.LocalColors
import app.compose.wrappers2.FMXTheme

class SetupComposeContent(private val host: KeyEvent.Callback, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> FMXTheme {
                ToastComposeContent(host as ComposeView)()
            }

            else -> {
                // For any kind other than 0, the host must be a MainActivity, or this cast throws.
                val mainActivity = host as MainActivity
                val mainViewModel = mainActivity.mainViewModel
                val colors = LocalColors.current
                // Publishes the current theme colors to the view model each time this branch
                // composes.
                mainViewModel.themeColors.postValue(colors)
                // Keeps the screen density but fixes font scale at 1, so sheet text ignores the
                // system font size.
                val density = androidx.compose.ui.unit.Density(LocalDensity.current.density, 1.0f)
                CompositionLocalProvider(LocalDensity provides density) {
                    CustomWarningBottomSheet()
                }
            }
        }
    }
}
