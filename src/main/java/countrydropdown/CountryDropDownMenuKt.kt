/*
 * Builds a country picker on DefaultDropDownMenu that uses one layout for the selected-item slot
 * and another for the list rows. CountryDropDownMenu chooses the slot layout from the expanded
 * flag: CountryDropDownItem shows only the flag, while ExpandedCountryDropDownItem shows the flag,
 * the name and an optional check mark. Every list row uses ExpandedCountryDropDownItem and is
 * marked selected when it equals selectedItem.
 */
@file:JvmName("CountryDropDownMenuKt")
package countrydropdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.countries.Country2 as Country
import nl.talririx.R
import app.theme.iconColor
import app.theme.smallArrangement
import app.theme.smallFontSize
import app.theme.textPrimaryColor

/**
 * This is the compact form, showing only the flag, and the caller's modifier is applied directly
 * to the image.
 */
@Composable
fun CountryDropDownItem(
    modifier: Modifier,
    country: Country,
) {
    Image(
        painter = painterResource(id = country.flagResId),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun CountryDropDownMenu(
    mod: Modifier,
    baseModifier: Modifier,
    dropdownModifier: Modifier = Modifier,
    countries: ArrayList<Country>,
    expanded: Boolean = true,
    selectedItem: Country,
    onItemSelected: (Country) -> Unit,
) {
    // Only the outer modifier gets the fixed 60 dp height. baseModifier and dropdownModifier are
    // passed through unchanged.
    val modifier = mod.height(height = 60.dp)

    // Each list row gets selected = (country == selectedItem), so the check mark follows whatever
    // the caller passes as selectedItem. Any item that is equal to it is checked.
    DefaultDropDownMenu(
        modifier = modifier,
        menuModifier = baseModifier,
        selectedItemModifier = dropdownModifier,
        items = countries,
        country = selectedItem,
        onItemSelected = onItemSelected,
        divider = CountryDropDownMenuSingletons.dividerLambda,
        selectedItemFactory = { itemModifier, country ->
            if (expanded) {
                // When expanded is true, which is the default, the selected slot shows only the
                // flag.
                CountryDropDownItem(
                    modifier = itemModifier,
                    country = country,
                )
            } else {
                // When expanded is false, the slot shows the full row, but selected is fixed to
                // false, so no check mark appears there.
                ExpandedCountryDropDownItem(
                    modifier = itemModifier,
                    country = country,
                    selected = false
                )
            }
        },
        dropdownItemFactory = { country, _ ->

            ExpandedCountryDropDownItem(
                modifier = Modifier,
                country = country,
                selected = country == selectedItem,
            )
        },
    )
}

@Composable
fun ExpandedCountryDropDownItem(
    modifier: Modifier,
    country: Country,
    selected: Boolean,
) {
    // The row is fixed at 214 dp wide. The name has weight 1f, so it fills the space the flag
    // leaves and pushes the check mark to the end.
    Row(
        modifier = modifier.width(width = 214.dp),
        horizontalArrangement = smallArrangement(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = country.flagResId),
            contentDescription = null,
        )

        Text(
            modifier = Modifier.weight(weight = 1f),
            text = country.displayName,
            color = textPrimaryColor(),
            fontSize = smallFontSize(),
            fontFamily = FontFamily(Font(R.font.inter)),
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Start
        )

        // Unselected rows add no placeholder, so their name can use the 24 dp that the check mark
        // would otherwise take.
        if (selected) {
            // The check icon is tinted with the theme's iconColor.
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(size = 24.dp),
                colorFilter = ColorFilter.tint(
                    color = iconColor()
                )
            )
        }
    }
}
