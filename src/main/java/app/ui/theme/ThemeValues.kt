package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.compose.wrappers2.AppTheme

/*
 * Theme values the onboarding screens read through one call each.
 */

/** Gap between the parts of a screen. */
fun defaultSpacing(): Dp = AppTheme.dimensions.spacing.medium

/** Gap below a section. */
fun sectionSpacing(): Dp = AppTheme.dimensions.spacing.large

/** Gap above a title. */
fun titleSpacing(): Dp = AppTheme.dimensions.spacing.extraLarge

/** Size of body text. */
fun bodyTextSize(): TextUnit = AppTheme.dimensions.fontSize.body

/** Colour of text. */
@Composable @ReadOnlyComposable
fun textColor(): Color = AppTheme.colors.text.primary

/** Colour of links. */
@Composable @ReadOnlyComposable
fun linkColor(): Color = AppTheme.colors.text.accent
