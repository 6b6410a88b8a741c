/*
 * Places the maximum-speed bottom sheet at the bottom centre of the enclosing Box, passing speed,
 * pro and accessibility flags through unchanged.
 */
package app.settings.warnings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme

@Composable
fun BoxScope.MaximumSpeedHeaderItem(
    maximumSpeed: Int,
    isPro: Boolean,
    isAccessible: Boolean
) {
    // align is only reachable through the BoxScope receiver, so this must be called inside a Box;
    // only the top corners take the theme radius, so the bottom edge meets the screen edge.
    SettingsMaxSpeedBottomSheet(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .shadow(
                elevation = 6.dp,
                shape = RoundedCornerShape(
                    topStart = AppTheme.current().shapes().cornerRadius(),
                    topEnd = AppTheme.current().shapes().cornerRadius()
                )
            ),
        isPro = isPro,
        maximumSpeed = maximumSpeed,
        isAccessible = isAccessible
    )
}
