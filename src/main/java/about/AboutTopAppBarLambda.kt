/*
 * Renders the About top bar showing the back icon, not the close icon.
 */
package about

import androidx.compose.runtime.Composable

internal val AboutTopAppBarLambda: @Composable () -> Unit = {
    AboutTopBar(
        topBarText = "About",
        showBackIcon = true,
        showCloseIcon = false
    )
}
