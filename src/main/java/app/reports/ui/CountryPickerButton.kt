/*
 * Draws the country selector: a compact button showing the selected country's code in capitals
 * with a chevron, a popup that hosts the country list, and one list row per country. The button
 * only reports clicks through onClick. The caller decides when to show CountryPickerPopup and
 * where, through alignment and offset. Inside the popup, CountryItem rows hand the tapped Country
 * back through the callback, and a row equal to selectedCountry shows a tinted check mark.
 */
package app.reports.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.compose.wrappers2.AppTheme
import app.talrilio.applyThemePadding
import app.overlay.anchor.rippleClickable
import java.util.Locale
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.models.data.country.Country
import app.theme.fieldColor
import app.theme.mediumSpacing
import app.theme.screenPadding
import app.theme.smallFontSize
import app.theme.themedBlock

@Composable
fun CountryPickerButton(
    modifier: Modifier,
    selectedCountry: Country,
    onClick: () -> Unit
) {
    // Modifier order matters here. The background and rippleClickable come before both padding
    // calls, so the fill and the touch target cover the padded area and not just the text. The
    // height is fixed to buttonHeight, so the vertical mediumSpacing padding takes space from
    // inside that height rather than adding to it.
    Row(
        modifier = themedBlock(modifier
                .semantics { role = Role.Button }
                .height(AppTheme.dimensions.sizes.buttonHeight))
            .background(AppTheme.colors.base.background)
            .rippleClickable(
                color = AppTheme.colors.base.background,
                onClick = onClick
            )
            .padding(
                horizontal = screenPadding()
            )
            .padding(
                top = mediumSpacing(),
                bottom = mediumSpacing()
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Locale.ROOT makes the uppercasing independent of the device language, so a code is not
        // changed by locale-specific case rules such as the Turkish dotted i.
        Text(
            modifier = Modifier.wrapContentSize(),
            text = UserCountries.getCountryCode(selectedCountry.toIndex()).uppercase(Locale.ROOT),
            color = AppTheme.colors.brand.primary.text,
            fontSize = smallFontSize(),
            fontWeight = FontWeight.W600
        )
        // The spacer keeps a fixed iconSpacing gap between the code text and the chevron.
        Spacer(modifier = Modifier.width(AppTheme.dimensions.sizes.iconSpacing))
        Image(painter = painterResource(id = R.drawable.ic_chevron_down), contentDescription = "")
    }
}

/**
 * Wraps the list in a focusable Popup. Clicks outside it call onDismissRequest, and the same
 * callback is passed to the list as onDismiss, so both ways of closing go through one path.
 */
@Composable
fun CountryPickerPopup(
    alignment: Alignment,
    offset: IntOffset,
    selectedCountry: Country,
    onDismissRequest: () -> Unit,
    onCountryCallback: (Country) -> Unit
) {
    Popup(
        alignment = alignment,
        offset = offset,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true, dismissOnClickOutside = true)
    ) {
        // Calls a different CountryPickerPopup overload with named parameters, then immediately
        // invokes the function it returns to emit the popup content.
        CountryPickerPopup(
            onCountrySelected = onCountryCallback,
            onDismiss = onDismissRequest,
            selectedCountry = selectedCountry
        )()
    }
}

/**
 * One selectable row. A tap anywhere on it passes this row's country, not the selected one, to
 * onClick.
 */
@Composable
fun CountryItem(
    country: Country,
    selectedCountry: Country,
    onClick: (Country) -> Unit
) {
    // The semantics description holds only the display name, while the visible text also carries
    // the flag.
    Row(
        modifier = Modifier
            .semantics { contentDescription = UserCountries.getCountryDisplayName(country.toIndex()) }
            .applyThemePadding()
            .rippleClickable(
                color = AppTheme.colors.interaction.ripple,
                onClick = { onClick(country) }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the name take all free width, which pushes the check mark to the end of
        // the row.
        Text(
            modifier = Modifier.weight(1f),
            text = "${UserCountries.getFlag(country.toIndex())} ${
                UserCountries.getCountryDisplayName(
                    country.toIndex()
                )
            }",
            fontSize = smallFontSize(),
            color = AppTheme.colors.base.text,
            fontWeight = FontWeight.W500
        )
        // Uses Country equality, so only a row equal to selectedCountry shows the check mark.
        if (country == selectedCountry) {
            Image(
                modifier = Modifier
                    .height(12.5.dp)
                    .width(16.2.dp),
                painter = painterResource(id = R.drawable.icon_checkbox),
                contentDescription = "",
                colorFilter = ColorFilter.tint(fieldColor())
            )
        }
    }
}
