@file:JvmName("ComposeJavaCalls")

package app.compose.util

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * Compose calls in forms the decompiled Java composables can name: the compiled names of
 * Modifier.size(Dp), Modifier.padding(Dp), Icon and Text carry a hash suffix after a dash, and
 * TextStyle's constructor takes value classes, so Java cannot write them. A Dp comes as its float
 * value, a Color or TextUnit as its packed long.
 */

/** Modifier.size([size] dp). */
fun sizeDp(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** Modifier.padding([all] dp) on every side. */
fun paddingDp(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** A text style with only the font size and a bold weight set. */
@JvmName("boldTextStyle")
fun boldTextStyle(fontSize: TextUnit): TextStyle = TextStyle(fontSize = fontSize, fontWeight = FontWeight.Bold)

/** Icon(painter, contentDescription, modifier, tint). */
@JvmName("icon")
@Composable
fun JavaIcon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color) {
    Icon(painter, contentDescription, modifier, tint)
}

/** A centred Text in [color], [fontSize] and [fontWeight], with the given [lineHeight]. */
@JvmName("centeredText")
@Composable
fun JavaCenteredText(text: String, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, lineHeight: TextUnit) {
    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        lineHeight = lineHeight,
    )
}
