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
import theme.ThemeAccess

/**
 * Row holding the extra navigation instruction, shown inside an AnimatedVisibility.
 */
@Composable
internal fun AnimatedVisibilityScope.ExtraInstructionContent(
    topPadding: Dp,
    onPositioned: (Offset) -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Read once so the same composer can be passed to each helper call below.
    val composer = currentComposer
    // Modifier order matters: the outer padding lies outside the background, so the top and bottom
    // gaps stay uncoloured, while the inner padding lies within the coloured area. The position
    // callback runs after every layout pass. Its lambda is remembered per onPositioned, so it is
    // rebuilt only when that callback changes.
    Row(
        modifier = androidx.compose.ui.semantics.a_2.d(
            Modifier.padding(
                top = topPadding,
                bottom = Dp(androidx.car.app.serialization.b.b(composer, 0)),
            ),
            composer,
            0,
        )
            .background(Color(androidx.car.app.navigation.c.d(composer, 0).toULong()))
            .padding(
                horizontal = Dp(androidx.compose.foundation.text.input.internal.selection.a_2.a(composer, 0)),
                vertical = ThemeAccess.dimensions(composer, 0).insets.vertical,
            )
            .onGloballyPositioned(
                remember<(LayoutCoordinates) -> Unit>(onPositioned) {
                    { coordinates -> onPositioned(coordinates.positionInRoot()) }
                }
            ),
        horizontalArrangement = androidx.car.app.serialization.a_2.a(composer, 0, Arrangement),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
