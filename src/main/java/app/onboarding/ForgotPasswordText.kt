/*
 * Renders a bold, tappable "forgot password" label that passes taps to the caller's
 * onForgotPasswordClick callback. Color and font size follow the surrounding LocalContentColor and
 * LocalTextStyle, while the weight, the Inter font and the 21 sp line height are fixed.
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.language.stringResourceLocale
import nl.talririx.R

@Composable
fun ForgotPasswordText(onForgotPasswordClick: () -> Unit) {
    // Remembered so the same interaction source survives recomposition; it goes to clickable with
    // a null indication, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Text(
        text = stringResourceLocale(R.string.common_forgot_password),
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onForgotPasswordClick,
            )
            .semantics {
                // Turns off exposing test tags as resource IDs for this node's semantics.
                testTagsAsResourceId = false
            },
        color = LocalContentColor.current,
        fontSize = LocalTextStyle.current.fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.inter)),
        lineHeight = 21.sp,
    )
}
