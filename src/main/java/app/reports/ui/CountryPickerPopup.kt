/*
 * Shows a fixed-size, scrollable popup that lists countries: the currently selected one first,
 * then the fully supported countries that differ from it, with a divider between rows. A click on
 * any row passes that country to onCountrySelected and then calls onDismiss.
 */
package app.reports.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import app.theme.themedBlock
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.util.addIf
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.models.data.country.Country

class CountryPickerPopup(
    private val onCountrySelected: (Country) -> Unit,
    private val onDismiss: () -> Unit,
    private val selectedCountry: Country
) {
    /**
     * As an operator, invoke lets a caller render an instance by calling it like a function.
     */
    @Composable
    operator fun invoke() {
        // Selecting a country also closes the popup
        val onItemClick: (Country) -> Unit = { country ->
            onCountrySelected(country)
            onDismiss()
        }
        // The shadow uses clip = false, so it draws outside the 228 by 256 dp box. Scrolling is
        // applied after the fixed height, so a longer list scrolls inside that box.
        Column(
            modifier = themedBlock(Modifier.semantics { }
                    .width(228.dp)
                    .height(256.dp)
                    .shadow(
                        elevation = 6.dp,
                        shape = AppTheme.dimens.shapes.small,
                        clip = false,
                        ambientColor = Color.Black.copy(alpha = 0.5f),
                        spotColor = Color.Black.copy(alpha = 0.5f)
                    ))
                .background(AppTheme.colors.lightDarkColors.surfaceColors)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Starting the list with the selection keeps it at the top, wherever it falls in the
            // supported order.
            val supportedCountries = mutableListOf(selectedCountry)
            (UserCountries.fullySupportedValues().map { Country.CountryLookup.fromIndex(it) }).forEach {
                // The selected country is only added through addIf with the condition that it
                // differs, so it appears once. For example, supported [A, B, C] with B selected
                // gives [B, A, C].
                supportedCountries.addIf(it != selectedCountry, it)
            }

             supportedCountries.forEachIndexed { index, country ->
                 CountryItem(country, selectedCountry, onItemClick)
                 // Dividers go only between rows: with three countries, indexes 0 and 1 get one
                 // and index 2 gets none.
                 if (index < supportedCountries.size - 1) {
                     Divider(
                         color = AppTheme.colors.lightDarkColors.divider
                     )
                 }
             }
        }
    }

}
