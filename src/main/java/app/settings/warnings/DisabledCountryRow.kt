/*
 * Produces the content of a row for one BriviNo entry: its country's flag followed by the
 * country's display name, or a generic flag with the localized "other" label when no flag resource
 * is found. The function does not draw anything itself. It returns a RowScope lambda that the
 * caller must invoke inside a row, and only then is the inner Row composed.
 */
package app.settings.warnings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.valmelix.data.BriviNo
import app.countries.Country2 as Country
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import app.language.stringResourceLocale
import app.compose.wrappers2.AppTheme
import app.theme.smallFontSize
import app.theme.smallSpacing
import app.theme.textPrimaryColor

@Composable
fun DisabledCountryRow(country: BriviNo): @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val countryId = country.countryId
        // The numeric countryId is first mapped to a country code by UserCountries, and that code
        // is then looked up in Country. The lookup result is treated as nullable.
        val countryEntity = Country.findByCode(UserCountries.getCountryCode(countryId))
        val flag = countryEntity?.flagResId

        // A null flag selects the fallback branch, and this also happens when the lookup found no
        // country.
        if (flag != null) {
            Image(
                painter = painterResource(id = flag),
                contentDescription = "",
                modifier = Modifier
                    .height(AppTheme.dimensions().sizes().flag())
                    .padding(end = smallSpacing()),
            )

            // The name comes from UserCountries by id, not from the looked-up entity.
            val countryName: String = UserCountries.getCountryDisplayName(countryId)
            Text(
                text = countryName,
                color = textPrimaryColor(),
                fontSize = smallFontSize(),
                fontWeight = FontWeight.W500,
                lineHeight = 21.78.sp
            )
        } else {
            // No known flag for this country: show the generic one
            Image(
                painter = painterResource(id = R.drawable.ic_flag_other),
                contentDescription = "",
                modifier = Modifier
                    .height(AppTheme.dimensions().sizes().flag())
                    .padding(end = smallSpacing()),
            )
            // In this branch the country's own name is never shown, only the shared label.
            Text(
                text = stringResourceLocale(R.string.common_other),
                color = textPrimaryColor(),
                fontSize = smallFontSize(),
                fontWeight = FontWeight.W500,
                lineHeight = 21.78.sp
            )
        }
    }
}
