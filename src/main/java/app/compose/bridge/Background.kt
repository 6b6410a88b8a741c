@file:JvmName("BackgroundKt")

package app.compose.bridge

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/*
 * Compose's Modifier.background(color, shape) under the JVM name that compiled callers give it
 * (background-bw27NRU): Java source cannot write a name with a dash, so its Java callers import
 * this class in place of androidx.compose.foundation.BackgroundKt.
 */

/** Modifier.background(color, shape): a Color reaches it as its packed long. */
@JvmName("background_bw27NRU")
fun background_bw27NRU(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
