package modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** A bar of [color] in [shape] that stands in for content still loading. */
fun Modifier.placeholder(shape: Shape, color: Color): Modifier = background(color, shape)
