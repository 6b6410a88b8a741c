/*
 * Renders the Android Auto about screen in DefaultFMXScaffold, with a top bar built from onBack
 * and a body built from the current context; the default onBack does nothing.
 */
package about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.design.composables.DefaultFMXScaffold
import app.theme.ColorResources

@Composable
fun AboutAndroidAutoScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
) {

    val appContext = LocalContext.current
    val selectedTheme = ColorResources.LocalColors.current
    // Clip comes before background so the fill stays inside the 26 dp top corners; inset padding
    // is applied last, so the painted area still reaches the edges while the content is pushed in.
    DefaultFMXScaffold(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp))
            .background(selectedTheme.elementColors.contentColors.background)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = {
            AndroidAutoSectionContent(onBack).invoke(currentComposer, 0)
        },
        content = {
            AboutAndroidAutoContent(
                appContext = appContext
            )()
        }
    )

}
