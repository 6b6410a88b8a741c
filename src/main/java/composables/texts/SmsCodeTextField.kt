/*
 * Shows a six-cell code display driven only by the string passed to invoke. Cell i shows the
 * character at position i, or a filled dot when the string has no character there. It holds no
 * state of its own, so the caller owns the text and recomposes with each change. Characters past
 * the sixth are never drawn.
 */
package composables.texts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme2.DimensLocals.LocalDimens
import app.compose.wrappers2.AppTheme
import nl.talririx.R

class SmsCodeTextField : @Composable (String) -> Unit {
    /**
     * An empty string yields six dots. A string of eight characters shows only its first six.
     */
    @Composable
    override fun invoke(inputText: String) {
        // Components for SMS code field
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .animateContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // The cells form two groups of three. Of the indices 0 to 5, only 3 passes the
                // spacer test, so exactly one gap is inserted, between the third and fourth cells.
                for (index in 0 until 6) {

                    // getOrNull returns null instead of throwing when the text is shorter than the
                    // index. For example, with "12", indices 2 to 5 are null and draw dots.
                    val character = inputText.getOrNull(index)

                    // Add a space before the 4th element
                    if (index % 3 == 0 && index != 0) {
                        Spacer(modifier = Modifier.width(LocalDimens.current.padding.padding))
                    }

                    // Every cell has the same fixed size whether it holds a character or a dot, so
                    // typing a digit replaces a dot without shifting the other cells.
                    Box(
                        modifier = Modifier
                            .size(AppTheme.sizes.codeInput.cell),
                        contentAlignment = Alignment.Center,
                        content = {
                            if(character != null){
                                // The string template turns the Char into a String, and
                                // letterSpacing still applies to the single character.
                                Text(
                                    text = "$character",
                                    color = AppTheme.colors.base.neutral.strong,
                                    fontFamily = FontFamily(
                                        Font(R.font.inter)
                                    ),
                                    fontWeight = FontWeight.W600,
                                    fontSize = AppTheme.fontSizes.code,
                                    lineHeight = 31.2.sp,
                                    letterSpacing = 8.sp,
                                    maxLines = 1
                                )
                            } else {
                                // Empty circle box
                                Box(
                                    modifier = Modifier
                                        .clip(CircleShape)
                                        .background(AppTheme.colors.base.neutral.strong)
                                        .size(AppTheme.sizes.codeInput.dot)
                                )
                            }

                        })// sms circle
                }
            }
        }
    }

}
