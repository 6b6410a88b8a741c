/*
 * Builds the About screen's top app bar with a title and at most one navigation icon, chosen by
 * the two flags: back wins when both are true, and nothing shows when both are false. Icon
 * contents and the empty actions slot come from fields of AboutTopBarComposables.
 */
@file:JvmName("AboutTopBarKt")

package about

import app.theme.defaultSpacing
import androidx.compose.foundation.background
import app.theme.surfaceColor
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import app.theme.smallSpacing
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.composables.DefaultTopAppBar
import app.design.composables.defaultTopAppBarColors
import app.compose.wrappers2.AppTheme

@Composable
fun AboutTopBar(
    topBarText: String,
    showBackIcon: Boolean,
    showCloseIcon: Boolean,
    onBackClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    DefaultTopAppBar(
        modifier = Modifier.background(surfaceColor()),
        title = topBarText,
        colors = defaultTopAppBarColors(AppTheme.colors.background.surface),
        navigationIcon = {
            if (showBackIcon) {
                // Back button pads only at the start; with the default onBackClick a tap does
                // nothing.
                IconButton(
                    onClick = { onBackClick() },
                    modifier = Modifier
                        .padding(start = smallSpacing())
                        .size(AppTheme.dimensions.icon.regular),
                    content = AboutTopBarComposables.BackIconLambda
                )
            } else if (showCloseIcon) {
                // Reached only when showBackIcon is false; unlike the back button it also pads at
                // the end by defaultSpacing.
                IconButton(
                    onClick = { onCloseClick() },
                    modifier = Modifier
                        .padding(start = smallSpacing(), end = defaultSpacing())
                        .size(AppTheme.dimensions.icon.regular),
                    content = AboutTopBarComposables.CloseIconLambda
                )
            }
        },
        actions = AboutTopBarComposables.EmptyActionLambda
    )
}
