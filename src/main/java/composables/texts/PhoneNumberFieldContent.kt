/*
 * Defines a composable lambda taking a String and a Boolean that draws a row of ten single-digit
 * texts inside a box at least 60dp tall. Every digit uses the same fixed typography and the
 * theme's primary text color, and both the box and the row animate changes in their size.
 */
package composables.texts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.smallFontSize
import nl.talririx.R
import app.compose.wrappers2.AppTheme

/**
 * The Box centers the row and keeps a 60dp minimum height even when the row is shorter.
 */
val PhoneNumberFieldContent: @Composable (String, Boolean) -> Unit = { inputText, _ ->
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .heightIn(min = 60.dp)
            .animateContentSize(),
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.animateContentSize()
        ) {

            // The range 0..9 is inclusive, giving ten texts; index 0 is shown as "6" and the rest
            // as their own index, so the row reads 6, 1, 2, ..., 9.
            for (index in 0..9) {
                val input = if (index == 0) {
                    "6"
                } else {
                    index.toString()
                }

                // Each digit is its own Text, using the inter font resource at weight 500 with a
                // 27sp line height, limited to one line.
                Text(
                    text = input,
                    fontSize = smallFontSize(),
                    lineHeight = 27.sp,
                    fontFamily = FontFamily(Font(R.font.inter)),
                    fontWeight = FontWeight.W500,
                    color = AppTheme.colors().content.text.primary,
                    maxLines = 1,
                )
            }
        }
    }
}
