/*
 * Defines trailing row content that shows only a filled, primary-tinted pro badge, padded
 * horizontally by the current horizontalPadding dimension; ComposableSingletons wraps it as
 * lambda-1.
 */
package nightmode.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badges.BadgeStyle
import badges.ProBadge
import app.theme2.DimensLocals.LocalDimensions

internal val SwitchItemContent: @Composable RowScope.() -> Unit = {
    ProBadge(
        Modifier.padding(horizontal = LocalDimensions.current.horizontalPadding),
        BadgeStyle.Filled(BadgeStyle.Filled.Tint.Primary)
    )
}
