/*
 * Draws license plate input as a row with one Text per character, uppercased, in the scheme's text
 * color, the plate font size from LocalDimensions, weight W700 and the bundled inter font. Empty
 * input shows a narrow red spacer in place of characters. The row wraps its content and animates
 * size changes as characters are added or removed. Apart from casing, the string is shown
 * unchanged, with no filtering or reformatting.
 */
package composables.texts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.countries.LicensePlateColorScheme
import app.theme2.DimensLocals.LocalDimensions
import nl.talririx.R

/**
 * Implements a composable String-to-Unit function type, matching the textContent parameter of
 * CheckMarkTextFieldContent.
 */
internal class LicensePlateTextFieldContent(
    private val styles: LicensePlateColorScheme,
) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(
        inputText: String,
    ) {
        // The outer box centers the row and sizes itself to it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
            content = {
                Row(
                    modifier =
                        Modifier
                            .wrapContentSize()
                            .animateContentSize(),
                    content = {
                        // Marker shown while no text has been entered
                        if (inputText.isEmpty()) {
                            Spacer(
                                modifier =
                                    Modifier
                                        .width(4.dp)
                                        .background(Color.Red),
                            )
                        }
                        inputText.forEachIndexed { index, _ ->
                            val character =
                                inputText.getOrNull(index)
                                    ?.uppercaseChar()
                                    ?.toString()
                                    ?: " "
                            // index always comes from iterating inputText, so getOrNull never
                            // yields null and the space fallback is not reached. For "ab1" three
                            // Texts are drawn: "A", "B", "1". Color is built from textColor as a
                            // packed ULong color value.
                            Text(
                                text = character,
                                color = Color(styles.textColor.toULong()),
                                fontSize = LocalDimensions.current.fontSizes.licensePlate,
                                fontWeight = FontWeight.W700,
                                fontFamily =
                                    FontFamily(
                                        Font(R.font.inter),
                                    ),
                                letterSpacing = 4.sp,
                                maxLines = 1,
                            )
                        }
                    },
                )
            },
        )
    }
}
