/*
 * Keeps ready-made composable lambdas that draw a CountryCallingCodeItem in three setups and a
 * CountryCallingCodeDropDownMenu with a working selection. Each lambda is built once, when the
 * object is first accessed, and the same instance is handed out on every read.
 */
package countrydropdown

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.countries.Country2 as Country

object CountryCallingCodeSingletons {
    val countryItemLambda: @Composable (Modifier, Country) -> Unit =
        { mod, country -> CountryCallingCodeItem(mod, country) }

    /**
     * Sets the semantics content description to the country's toString() so that accessibility
     * tools read the country itself.
     */
    val countrySemanticsLambda: @Composable (Country, Int) -> Unit =
        { country, index ->
            CountryCallingCodeItem(Modifier.semantics { contentDescription = country.toString() }, country)
        }

    val countryBackgroundLambda: @Composable () -> Unit =
        { CountryCallingCodeItem(Modifier.background(Color.White), Country.Netherlands) }

    /**
     * The selection is remembered across recompositions and starts at Netherlands; the menu's
     * callback writes the picked country back, which recomposes the menu with it as selectedItem.
     */
    val countryStateLambda: @Composable () -> Unit = {
        var selectedCountry by remember { mutableStateOf<Country>(Country.Netherlands) }
        val customCountryList = arrayListOf(
                Country.Netherlands,
                Country.Belgium,
                Country.Spain,
                Country.France,
                Country.Germany,
                Country.Luxembourg,
                Country.UnitedKingdom,
                Country.Finland,
                Country.Norway,
                Country.Austria,
                Country.Denmark,
                Country.Sweden,
                Country.Poland,
                Country.Switzerland,
            ).apply { addAll(arrayOf<Country>()) }
        CountryCallingCodeDropDownMenu(
            Modifier,
            Modifier,
            countries = customCountryList,
            selectedItem = selectedCountry,
        ) { selectedCountry = it }
    }
}
