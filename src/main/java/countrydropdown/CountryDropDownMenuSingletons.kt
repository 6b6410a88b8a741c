/*
 * Keeps composable lambdas for a divider, a plain and an expanded CountryDropDownItem, and a
 * column of two CountryDropDownMenu instances. Each lambda is built once, when the object is first
 * accessed, and the same instance is reused on every read.
 */
package countrydropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.countries.Country2 as Country
import app.theme.largeSpacing
import app.theme.topBarColor

object CountryDropDownMenuSingletons {
    /**
     * The divider is inset from both sides by the theme's large spacing and takes the top bar
     * colour.
     */
    val dividerLambda: @Composable () -> Unit =
        {
            HorizontalDivider(
                Modifier.padding(horizontal = largeSpacing()),
                color = topBarColor()
            )
        }

    val backgroundLambda: @Composable () -> Unit =
        { CountryDropDownItem(Modifier.background(Color.White), Country.Netherlands) }

    /**
     * Draws the expanded form of the item, passing true as its third argument.
     */
    val checkedBackgroundLambda: @Composable () -> Unit =
        { ExpandedCountryDropDownItem(Modifier.background(Color.White), Country.Netherlands, true) }

    /**
     * The two menus below read and write the same remembered selection, so a pick in either one
     * shows as selected in both.
     */
    val columnLambda: @Composable () -> Unit = {
        var selectedCountry by remember { mutableStateOf<Country>(Country.Netherlands) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // This menu uses the default dropdown modifier.
            CountryDropDownMenu(
                Modifier,
                Modifier,
                countries = Country.CountryLookup.withExtra(),
                selectedItem = selectedCountry,
            ) { selectedCountry = it }

            // This menu passes a full-width dropdown modifier and a positional false after
            // countries.
            Modifier.fillMaxWidth().let { modifier ->
                CountryDropDownMenu(
                    Modifier,
                    Modifier,
                    dropdownModifier = modifier,
                    countries = Country.CountryLookup.withExtra(),
                    false,
                    selectedItem = selectedCountry,
                ) { selectedCountry = it }
            }
        }
    }
}
