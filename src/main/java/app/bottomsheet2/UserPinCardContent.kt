/*
 * Turns the colored flag into an optional colour filter and hands it to a single Image. The Image
 * draws the pin's bottom-sheet icon, filling the card area minus medium padding from LocalDimens.
 */
package app.bottomsheet2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme2.DimensLocals.LocalDimens
import nl.talririx.fmcore.models.enums.UserPin

/**
 * Card content for a user pin: shows the pin's bottom-sheet icon,
 * desaturated to grey when it is not colored.
 */
@Composable
fun ColumnScope.UserPinCardContent(userPin: UserPin, colored: Boolean) {
    // A null filter lets the drawable's own colours through unchanged.
    val colorFilter = if (colored) {
        null
    } else {
        // Saturation 0 replaces each pixel with a weighted grey of its channels and leaves alpha
        // alone. For example, pure red becomes a dark grey.
        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0F) })
    }
    // ContentScale.Fit keeps the aspect ratio inside the padded box, so a non-square icon is
    // letterboxed, not cropped.
    Image(
        painter = painterResource(userPin.bottomSheetContentIcon),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalDimens.current.padding.medium),
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter,
    )
}
