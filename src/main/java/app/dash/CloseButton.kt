/*
 * Renders an icon button that shows the shared close icon and forwards each tap to the caller's
 * onClick.
 */
package app.dash

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.theme.screenPadding
import app.theme.smallSpacing

@Composable
fun CloseButton(
    onClick: () -> Unit,
) {
    // Padding comes before size in the chain, so the small size applies to the content inside the
    // padding and the button's total footprint is that size plus both paddings.
    IconButton(
        onClick = { onClick() },
        content = closeIconLambda,
        modifier = Modifier
            .padding(
                start = smallSpacing(),
                end = screenPadding()
            )
            .size(AppTheme.dimensions().sizes().small())
    )
}
