package app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme

/*
 * Theme values the licence plate screens read through one call each.
 */

/** Horizontal padding of the screen's content. */
fun contentPadding(): Dp = AppTheme.dimensions.padding.horizontal

/** Size of body text. */
fun bodyFontSize(): TextUnit = AppTheme.dimensions.fontSize.body

/** Colour of body text. */
@Composable @ReadOnlyComposable
fun bodyTextColor(): Color = AppTheme.colors.text.secondary

/** Fill of the main button. */
@Composable @ReadOnlyComposable
fun buttonContentColor(): Color = AppTheme.colors.buttons.primary.base

/** Height of the main button. */
fun buttonSize(): Dp = 60.dp
