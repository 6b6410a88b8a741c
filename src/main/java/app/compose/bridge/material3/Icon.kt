@file:JvmName("IconKt")

package app.compose.bridge.material3

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * Material 3's Icon under the JVM names that compiled callers give it (Icon-ww6aTOc): Java source
 * cannot write a name with a dash, so its Java callers import this class in place of
 * androidx.compose.material3.IconKt.
 */

/** Icon(imageVector, contentDescription, modifier, tint), with Material 3's defaults. */
@Composable
@JvmName("Icon_ww6aTOc")
fun Icon_ww6aTOc(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    Icon(imageVector, contentDescription, modifier, tint)
}

/** Icon(painter, contentDescription, modifier, tint), with Material 3's defaults. */
@Composable
@JvmName("Icon_ww6aTOc_3")
fun Icon_ww6aTOc_3(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    Icon(painter, contentDescription, modifier, tint)
}
