/*
 * Composables that show their content only in one screen orientation, read from the current
 * configuration, so a rotation recomposes and switches which block appears.
 */
package app.design.composables

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun Landscape(
    content: @Composable () -> Unit
) {
    // A square or undefined orientation matches neither check, so neither Landscape nor Portrait
    // shows its content.
    if (isLandscape()) {
        content.invoke()
    }
}

@Composable
fun Portrait(
    content: @Composable () -> Unit
) {
    if (isPortrait()) {
        content.invoke()
    }
}

@Composable
fun isLandscape() =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
fun isPortrait() =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
