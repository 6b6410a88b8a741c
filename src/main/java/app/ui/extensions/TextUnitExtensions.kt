@file:JvmName("TextUnitExtensionsKt")

package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** This text size in pixels of the current density; only the number is read, not its sp or em type. */
@Composable
fun TextUnit.toPx(): Float = with(LocalDensity.current) { (value * fontScale).dp.toPx() }
