/*
 * Shows an incorrect-password message followed by a prompt, and makes the whole text tappable to
 * start a password reset through onResetPasswordClick. The styling matches the forgot-password
 * label: inherited color and size, bold Inter, and a 21 sp line height.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.language.stringResourceLocale
import nl.talririx.R

@Composable
fun PasswordErrorText(onResetPasswordClick: () -> Unit) {
    // Remembered across recompositions and paired with a null indication below, so taps give no
    // ripple feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Text(
        text = buildAnnotatedString {
            append(stringResourceLocale(R.string.password_incorrect))
            // Without this space the two localized strings would be joined with no separator.
            append(" ")
            // Only the second phrase gets its own span; its color is read from LocalContentColor,
            // the same value applied to the whole Text.
            withStyle(SpanStyle(color = LocalContentColor.current)) {
                append(stringResourceLocale(R.string.time_for_a_new_one))
            }
        },
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onResetPasswordClick,
            )
            .semantics {
                testTagsAsResourceId = false
            },
        color = LocalContentColor.current,
        fontSize = LocalTextStyle.current.fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.inter)),
        lineHeight = 21.sp,
    )
}
