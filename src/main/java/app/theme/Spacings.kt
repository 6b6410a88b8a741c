package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The inner spacing of a license plate badge, across and down (the border's width is added by the plate). */
fun horizontalSpacing(): Dp = 8.dp

fun verticalSpacing(): Dp = 2.dp
