/*
 * Draws the full-width header for a lazy list of roads: one line of text naming the country, built
 * from a localized string resource and upper-cased, above a thin divider, all on the theme's
 * header background. It needs a LazyItemScope, so it is composed as a list item.
 */
package app.ui.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import java.util.Locale
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.models.data.country.Country
import app.language.stringResourceLocaleFormat
import app.compose.wrappers2.AppTheme
import app.theme.screenPadding

open class RoadListHeader(private val country: Country) {

    @Composable
    open fun LazyItemScope.RoadListHeader() {
        Column(
            modifier = Modifier.then(
                Modifier.fillMaxWidth().background(AppTheme.colors.surfaces.header)
            )
        ) {
            // The country's display name is looked up through UserCountries by the country's
            // index. Locale.ROOT makes the upper-casing the same on every device locale.
            Text(
                modifier = Modifier.then(
                    Modifier.padding(
                        start = screenPadding()
                    )
                ),
                text = stringResourceLocaleFormat(
                    R.string.roads_in_x,
                    UserCountries.getCountryDisplayName(country.toIndex())
                ).uppercase(Locale.ROOT),
                color = AppTheme.colors.text.accent,
                fontSize = AppTheme.dimens.fontSize.header,
                fontWeight = FontWeight.W700,
            )
            // The Column fills the width, so the divider spans the whole header below the text.
            HorizontalDivider(
                thickness = AppTheme.dimens.stroke.thin,
                color = AppTheme.colors.surfaces.divider
            )
        }
    }
}
