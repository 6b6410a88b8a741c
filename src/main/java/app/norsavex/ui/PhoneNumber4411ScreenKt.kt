/*
 * Renders a stateless phone-number entry screen: every value arrives as a parameter and every user
 * action leaves through a callback. An outer full-size column stacks an inner weighted column
 * above the send button. The inner column holds the title, the phone field and a description. The
 * field passes country changes, text edits and validity results straight to the caller's
 * callbacks. The button's enabled state comes only from the sentSms parameter, so the caller
 * decides when sending is allowed.
 */
@file:JvmName("PhoneNumber4411ScreenKt")
package app.norsavex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.countries.Country2 as Country
import app.language.stringResourceLocale
import app.ui.buttons.fmButton as AppButton
import composables.texts.PhoneNumberTextField
import nl.talririx.R

/**
 * Holds no state of its own, so the screen changes only when the caller passes new phoneNumber,
 * country or sentSms values; sentSms is used only as the button's enabled flag.
 */
@Composable
fun PhoneNumber4411Screen(
    modifier: Modifier,
    phoneNumber: String,
    sentSms: Boolean,
    country: Country,
    onCountryChanged: (Country) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onPhoneNumberValidation: (Boolean) -> Unit,
    onSentSms: () -> Unit
) {

    // Horizontal padding comes from the theme, and vertical padding is zero, so the children set
    // their own top and bottom spacing.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.screenPadding.horizontal(), vertical = 0.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
    ) {
        // weight(1f) gives this column all the height the button does not use, which keeps the
        // button at the bottom of the screen however long the texts are.
        Column(
            modifier = Modifier
                .padding(top = AppTheme.spacing.screen().top())
                .weight(1f),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        ) {
            // Uses the Inter font at weight 800 with a fixed 41.6sp line height, while color and
            // size come from the theme.
            Text(
                text = stringResourceLocale(R.string.je_telefoonnummer),
                color = AppTheme.titleColor(),
                fontSize = AppTheme.titleFontSize(),
                fontFamily = FontFamily(Font(R.font.inter)),
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 41.6.sp
            )
            // Phone Number Box
            PhoneNumberTextField(
                modifier = Modifier,
                text = phoneNumber,
                enabled = true,
                selectedItem = country,
                items = emptyList(),
                onCountrySelectedChanged = onCountryChanged,
                onTextChanged = onPhoneNumberChanged,
                onValidation = onPhoneNumberValidation
            )
            // Starts from the theme's bodyLarge style but clears letter spacing and sets line
            // height to 27sp.
            Text(
                text = stringResourceLocale(R.string.phone_number_desc_norsavex),
                color = AppTheme.descriptionColor(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography().bodyLarge.copy(letterSpacing = 0.sp, lineHeight = 27.sp),
            )
        }
        // Send SMS button
        AppButton(
            modifier = Modifier
                .padding(bottom = AppTheme.spacing.screen().bottom())
                .defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
            text = stringResourceLocale(R.string.sent_sms),
            enabled = sentSms,
            textColor = AppTheme.buttonTextColor(),
            fontSize = 29.sp,
            onClick = onSentSms
        )
    }
}
