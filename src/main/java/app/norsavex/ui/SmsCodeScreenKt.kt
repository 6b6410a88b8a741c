/*
 * Renders the SMS-code entry step. The caller holds all state: the code, the enabled and loading
 * flags and the remaining resend time, and it gets user actions back through three callbacks. A
 * weighted upper column holds the prompt, the code field and one of two tappable resend texts,
 * chosen by whether a duration is present. The Next button sits below that column. Both resend
 * texts call the same onNoSMSReceived callback. The countdown changes only when the caller
 * recomposes with a new duration.
 */
@file:JvmName("SmsCodeScreenKt")
package app.norsavex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import app.ui.buttons.fmButton as AppButton
import composables.texts.SMSCodeTextField
import nl.talririx.R
import java.time.Duration
import java.util.Locale
import app.theme.accentColor
import app.theme.bodyLineHeight
import app.theme.captionFontSize
import app.theme.screenPadding
import app.theme.smallFontSize
import app.theme.textPrimaryColor

/**
 * The enabled flag locks both the code field and the Next button at once. isLoading only switches
 * the button into its loading state.
 */
@Composable
fun SmsCodeScreen(
    modifier: Modifier,
    code: String,
    enabled: Boolean,
    isLoading: Boolean,
    duration: Duration?,
    onCodeChanged: (String) -> Unit,
    onNext: () -> Unit,
    onNoSMSReceived: () -> Unit
) {
    // Horizontal padding comes from the theme. Vertical padding is zero, so the inner column's top
    // padding and the button's bottom padding set the vertical spacing.
    Column(
        modifier = modifier.fillMaxSize().padding(
            horizontal = screenPadding(),
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) makes this column take all height the button leaves free, which keeps the
        // button pinned to the bottom edge.
        Column(
            modifier = Modifier.padding(top = AppTheme.dimensions.spacing.contentTop).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResourceLocale(R.string.fill_in_the_code),
                color = textPrimaryColor(),
                fontSize = captionFontSize(),
                fontWeight = FontWeight.W800,
                fontFamily = FontFamily(Font(R.font.inter)),
                textAlign = TextAlign.Center,
                lineHeight = 41.6.sp,
            )
            // The field shows only the code passed in. Each edit goes to onCodeChanged, so the
            // caller must pass the new value back or the field will not change.
            SMSCodeTextField(
                modifier = Modifier.Companion,
                text = code,
                enabled = enabled,
                onTextChanged = { onCodeChanged(it) }
            )
            // A non-null duration picks the countdown row and null picks the plain "no SMS
            // received" link.
            if (duration != null) {
                Row(
                    verticalAlignment = Alignment.Companion.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.iconGap),
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier.Companion.size(24.dp),
                        colorFilter = ColorFilter.tint(accentColor())
                    )
                    // remember keeps one interaction source across recompositions. Paired with
                    // indication = null, it makes the tap show no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Remaining time shown as m:ss
                    val seconds = duration.seconds
                    // Duration.seconds counts whole seconds only, so 90.9 s is read as 90.
                    val min = seconds / 60
                    // For 125 seconds, min is 2 and sec is 5, so the text reads "2:05".
                    val sec = seconds % 60
                    // Locale.ROOT keeps the digits in ASCII whatever the device locale. %02d pads
                    // single-digit seconds with a zero.
                    val time = String.format(Locale.ROOT, "%d:%02d", min, sec)
                    // This text stays tappable while the countdown runs, so the caller decides
                    // whether a tap does anything.
                    Text(
                        text = stringResourceLocaleFormat(R.string.new_sms_sent, time),
                        modifier = Modifier.Companion.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onNoSMSReceived
                        ),
                        color = accentColor(),
                        textAlign = TextAlign.Companion.Center,
                        style = AppTheme.typography.bodyLarge,
                    )
                }
            } else {
                // Each branch remembers its own source, so switching between the countdown and the
                // link drops one and creates the other.
                val interactionSource = remember { MutableInteractionSource() }
                Text(
                    text = stringResourceLocale(R.string.no_sms_received),
                    modifier = Modifier.Companion.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onNoSMSReceived
                    ),
                    color = AppTheme.colors.text.accent,
                    fontSize = smallFontSize(),
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter)),
                    textAlign = TextAlign.Companion.Center,
                    lineHeight = 27.sp
                )
            }
        }
        // The button shares the enabled flag with the code field. It keeps at least 240 by 60 dp
        // even when its label is short.
        AppButton(
            modifier = Modifier.Companion
                .padding(bottom = AppTheme.dimensions.spacing.contentBottom)
                .defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
            text = stringResourceLocale(R.string.action_next),
            enabled = enabled,
            fontSize = bodyLineHeight(),
            loading = isLoading,
            onClick = onNext
        )
    }
}
