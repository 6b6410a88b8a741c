/*
 * Lays out the extra navigation instruction as a row with themed spacing, palette background and
 * centred children. It reports the row's root-relative position to the caller through onPositioned
 * each time layout positions it.
 */
package app.flow.combine

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.AppTheme
import app.theme.mediumSpacing
import app.theme.screenPadding
import app.theme.smallArrangement
import app.theme.themedBlock
import app.theme.paletteColor

/**
 * Row holding the extra navigation instruction, shown inside an AnimatedVisibility.
 */
@Composable
internal fun AnimatedVisibilityScope.ExtraInstructionContent(
    topPadding: Dp,
    onPositioned: (Offset) -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val composer = currentComposer
    // Modifier order matters here. The top padding and the medium bottom spacing come before
    // background, so that space stays uncoloured, while the screen and vertical padding after it
    // sit inside the coloured area. The positioning callback is remembered with onPositioned as
    // its key, so the same lambda is reused across recompositions until a new onPositioned is
    // passed.
    Row(
        modifier = themedBlock(Modifier.padding(
                top = topPadding,
                bottom = mediumSpacing(),
            ))
            .background(paletteColor())
            .padding(
                horizontal = screenPadding(),
                vertical = AppTheme.dimensions.padding.vertical,
            )
            .onGloballyPositioned(
                remember<(LayoutCoordinates) -> Unit>(onPositioned) {
                    { coordinates -> onPositioned(coordinates.positionInRoot()) }
                }
            ),
        horizontalArrangement = smallArrangement(),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
