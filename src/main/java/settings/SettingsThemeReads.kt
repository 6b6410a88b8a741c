@file:JvmName("SettingsThemeReads")

package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import nl.talririx.R

/*
 * The theme values the settings screens read through one call each (the page background, the
 * page padding, the gap between the rows of a block and the block's rounded corners).
 */

/** Background of a settings page. */
@Composable
fun themeColorValue(): Color = AppTheme.colors.background.primary

/** Horizontal padding of a settings page. */
fun screenHorizontalPadding(): Dp = AppTheme.dimensions.padding.horizontal

/** Padding of a settings page. */
fun pagePadding(): Dp = AppTheme.dimensions.padding.horizontal

/** Gap between the rows of a block. */
fun listItemSpacing(): Dp = AppTheme.dimensions.spacing.divider

/** A block of rows, clipped to the container's rounded corners. */
fun Modifier.clipWithRoundedCorners(): Modifier =
    clip(RoundedCornerShape(AppTheme.dimensions.corners.container))

/** A block of rows, clipped to the container's rounded corners. */
fun clipWithRoundedCorners(): Modifier = Modifier.clipWithRoundedCorners()

/** The "Pro" mark at the end of a row whose option needs the pro subscription. */
val almostProTrailingIcon: @Composable RowScope.() -> Unit = {
    Text(text = stringResourceLocale(R.string.pro), color = AppTheme.colors.roleBrand)
}

/** The default padding of a settings page and half of it (between rows). */
val DefaultPaddingValue: Dp get() = AppTheme.dimensions.padding.horizontal
val DefaultPaddingHalfValue: Dp get() = AppTheme.dimensions.padding.horizontal / 2

/** A row of a block, clipped to the item's rounded corners. */
fun Modifier.itemShape(): Modifier = clip(RoundedCornerShape(AppTheme.dimensions.corners.container))

/** Gap above a section of a settings page. */
fun sectionPadding(): Dp = AppTheme.dimensions.spacing.contentTop
