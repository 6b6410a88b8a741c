/*
 * Renders a country calling-code picker. CountryCallingCodeDropDownMenu passes the country list,
 * the current selection and the selection callback to DefaultDropDownMenu, and takes both row
 * factories from CountryCallingCodeSingletons. CountryCallingCodeItem draws one row as a flag
 * image beside the dial code.
 */
@file:JvmName("CountryCallingCodeDropDownMenuKt")
package countrydropdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.countries.Country2 as Country
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme.smallArrangement
import app.theme.smallFontSize
import app.theme.textPrimaryColor

@Composable
fun CountryCallingCodeDropDownMenu(
    mod: Modifier,
    baseModifier: Modifier,
    countries: List<Country>,
    selectedItem: Country,
    onItemSelected: (Country) -> Unit,
) {
    // The outer modifier is fixed at 60 dp tall. The empty semantics blocks here and on the next
    // line set no properties of their own.
    val modifier = mod.height(height = 60.dp).semantics {}
    val menuModifier = baseModifier.semantics {}

    // No selection state is held here. The caller owns selectedItem and must update it from
    // onItemSelected for the shown choice to change.
    DefaultDropDownMenu(
        modifier = modifier,
        menuModifier = menuModifier,
        items = countries,
        country = selectedItem,
        onItemSelected = onItemSelected,
        selectedItemFactory = CountryCallingCodeSingletons.countryItemLambda,
        dropdownItemFactory = CountryCallingCodeSingletons.countrySemanticsLambda,
    )
}

@Composable
fun CountryCallingCodeItem(
    modifier: Modifier,
    country: Country,
) {
    // Padding on every side comes from the theme's item spacing. The flag and the code are aligned
    // to the top rather than centred.
    Row(
        modifier = modifier.padding(
            all = AppTheme.dimensions().spacing().itemPadding()
        ),
        horizontalArrangement = smallArrangement(),
        verticalAlignment = Alignment.Top,
    ) {
        // The flag has no content description, so only the dial code text beside it tells
        // accessibility services which entry this is.
        Image(
            painter = painterResource(id = country.flagResId),
            contentDescription = null,
        )

        Text(
            text = country.dialCode,
            color = textPrimaryColor(),
            fontSize = smallFontSize(),
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter)),
            textAlign = TextAlign.Center
        )
    }
}
