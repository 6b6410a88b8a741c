/*
 * Wraps the dashboard content in a Material Surface whose shape and colour depend on orientation.
 * Portrait gets top corners rounded by the default spacing and the panel fill colour; landscape
 * gets a plain rectangle on the primary background. The arguments are passed straight through to
 * DashboardContent, which is invoked at once inside the surface.
 */
package app.dashboard2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import app.theme.defaultSpacing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.design.composables.isPortrait
import app.theme.ColorResources

class DashboardSurface(
    private val modifier: Modifier,
    private val viewModel: DashboardFragment,
    private val view: ComposeView,
    private val pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val takePhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val photoUri: Uri,
    private val topInset: State<Int>
) {
    @Composable
    operator fun invoke() {
        val shape = if (isPortrait()) RoundedCornerShape(defaultSpacing(), defaultSpacing(), 0.dp, 0.dp) else RectangleShape
        val backgroundColor = if (isPortrait()) {
            ColorResources.LocalColors.current.featureColors.panel.fill.value
        } else {
            ColorResources.LocalColors.current.background.primary
        }
        Surface(
            modifier = modifier.clip(shape),
            color = backgroundColor
        ) {
            DashboardContent(
                viewModel,
                view,
                pickImageLauncher,
                takePhotoLauncher,
                photoUri,
                topInset
            )()
        }
    }
}
