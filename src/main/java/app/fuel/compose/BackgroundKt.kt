@file:JvmName("BackgroundKt")

package app.fuel.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Modifier.background(color, shape) under the name its compiled Java callers use (the fuel sheet's
 * DragIndicatorKt): Java cannot name Compose's mangled background-bw27NRU, and a Color reaches it
 * as its packed long.
 */
fun background_bw27NRU(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)
