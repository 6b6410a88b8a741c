@file:JvmName("IconKt")

package app.compose.bridge

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/*
 * Material's Icon(painter, ...) under the JVM name that compiled callers give it (Icon-ww6aTOc):
 * Java source cannot write a name with a dash, so its Java callers import this class in place of
 * androidx.compose.material.IconKt.
 */

/** Icon(painter, contentDescription, modifier, tint), with Material's defaults. */
@Composable
@JvmName("Icon_ww6aTOc_3")
fun Icon_ww6aTOc_3(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) {
    Icon(painter, contentDescription, modifier, tint)
}
