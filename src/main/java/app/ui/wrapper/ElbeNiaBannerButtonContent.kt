/*
 * Draws a banner button's label as a bold, centred Text, with its color taken from a color
 * resource id and its size from the theme's button font size.
 */
package app.ui.wrapper

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme2.DimensLocals

@Composable
internal fun RowScope.ElbeNiaBannerButtonContent(
    text: String?,
    @ColorRes colorRes: Int
) {
    // A null text still shows the Text, with an empty label, so the button keeps its shape.
    Text(
        text = text ?: "",
        color = colorResource(colorRes),
        fontSize = DimensLocals.LocalDimens.current.fontSize.button(),
        fontWeight = FontWeight.W700,
        textAlign = TextAlign.Center
    )
}
