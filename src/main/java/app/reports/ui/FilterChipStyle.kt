package app.reports.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme

// Shape, paddings, text size and idle content colour of the report filter chip (FilterButton).

/** Clips the chip to a pill. */
@Composable
fun Modifier.chipShape(): Modifier = clip(CircleShape)

/** Padding at the chip's start, top and bottom. */
@Composable
fun chipPadding(): Dp = 8.dp

/** Padding after the chip's text. */
@Composable
fun chipEndPadding(): Dp = 12.dp

@Composable
fun chipFontSize(): TextUnit = 14.sp

/** Icon and text colour of a chip with no filter set (on the neutral surface fill). */
@Composable
fun inactiveContentColor(): Color = AppTheme.colors.neutral.text.primary
