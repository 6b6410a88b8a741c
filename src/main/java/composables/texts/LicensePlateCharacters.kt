/*
 * Draws a license plate's eight character cells as a row of bold uppercase text that animates its
 * size, styled from a plate color scheme. The class is itself a composable function of the current
 * input and a placeholder flag, so callers invoke an instance directly. Each slot reads one
 * character by index, and a slot with no character shows a space in the plate's text color.
 */
package composables.texts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.countries.LicensePlateColorScheme
import app.theme2.DimensLocals.LocalDimens
import nl.talririx.R

internal class LicensePlateCharacters(
    private val colors: LicensePlateColorScheme,
) : @Composable (String, Boolean) -> Unit {

    @Composable
    override fun invoke(
        inputText: String,
        showPlaceholder: Boolean,
    ) {
        Box(Modifier, contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .animateContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Eight character slots; typed characters are drawn transparent.
                for (i in 0 until 8) {
                    val character = inputText.getOrNull(i)
                    // Because && binds tighter than ||, this reads as (empty text at slot zero
                    // with the placeholder on) or no character at this index. Either way the slot
                    // gets a space, so "ab" fills slots 0 and 1 and leaves slots 2 to 7 blank.
                    // Characters past the eighth are never shown.
                    val letter = if (inputText.length == i && showPlaceholder && inputText.isEmpty() || character == null) {
                        " "
                    } else {
                        // character is non-null here, since a null character took the space
                        // branch.
                        character.uppercaseChar().toString()
                    }
                    Text(
                        text = letter,
                        color = if (character != null) Color.Transparent else Color(colors.textColor.toULong()),
                        fontSize = LocalDimens.current.fontSize.licensePlate,
                        fontWeight = FontWeight.W700,
                        fontFamily = FontFamily(Font(R.font.inter)),
                        letterSpacing = 4.sp,
                        maxLines = 1
                    )
                }

            }
        }
    }
}
