/*
 * Shows a string as a centered row of single-character text boxes, using only its first 12
 * characters. For example, "ABCDEFGHIJKLMNO" shows A through L, while "AB" shows two boxes because
 * indexes 2–11 add nothing.
 */
package composables.texts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.talririx.R

class SelectableItem : @Composable (String) -> Unit {
    @Composable
    override fun invoke(inputText: String) {
            // The minimum height of 60dp keeps the area that tall even for an empty string, when
            // the row has no children.
            val modifier = Modifier.heightIn(min = 60.dp)
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                ) {
                    // One centered box per character, for at most the first 12 characters
                    for (i in 0 until 12) {
                        // getOrNull gives null past the end of the string, so a short input simply
                        // stops adding boxes and never throws an index error.
                        inputText.getOrNull(i)?.let { char ->
                            Box(contentAlignment = Alignment.Center) {
                                // The font size comes from the theme's headlineMedium style, with
                                // a fixed 27sp line height; maxLines = 1 keeps each box to a
                                // single line.
                                Text(
                                    text = char.toString(),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter)),
                                    lineHeight = 27.sp,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
    }
}
