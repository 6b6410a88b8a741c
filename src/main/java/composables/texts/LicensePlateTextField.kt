/*
 * Renders a licence plate input: a country picker next to a text field whose colours depend on the
 * selected country. The country selection and the text are not held here. Changes go out through
 * the two callbacks, so the caller must pass the new values back in as selectedItem and text
 * before the field shows them.
 */
package composables.texts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.countries.Country2 as Country
import app.countries.LicensePlateColorScheme
import app.compose.wrappers2.AppTheme
import countrydropdown.CountryDropDownMenu

@Composable
fun LicensePlateTextField(
    modifier: Modifier,
    text: String,
    selectedItem: Country,
    list: ArrayList<Country>,
    onCountrySelectedChanged: (Country) -> Unit,
    onTextChanged: (text: String) -> Unit,
) {
    // Each branch passes theme colours through packed because LicensePlateColorScheme stores Long
    // values. They become Color again below via toULong, which keeps the same bits.
    val colors = AppTheme.colors.licensePlate.countries
    val colorScheme = when (selectedItem) {
        // Belgium keeps the default background and border and swaps only the accent. Denmark uses
        // all defaults. Every other country gets the default accent and background with
        // germanBorder.
        Country.Belgium -> LicensePlateColorScheme(packed(colors.belgiumAccent.value), packed(colors.defaultBackground.value), packed(colors.defaultBorder.value)) //Belgium
        Country.Netherlands -> LicensePlateColorScheme(packed(colors.netherlandsAccent.value), packed(colors.netherlandsBackground.value), packed(colors.netherlandsBorder.value)) //Netherlands
        Country.Denmark -> LicensePlateColorScheme(packed(colors.defaultAccent.value), packed(colors.defaultBackground.value), packed(colors.defaultBorder.value)) //Denmark
        else -> LicensePlateColorScheme(packed(colors.defaultAccent.value), packed(colors.defaultBackground.value), packed(colors.germanBorder.value)) // German
    }

    // The row is fixed at 60 dp, so the text field's minimum height of 60 dp below fills the row
    // exactly instead of growing it.
    Row(
        modifier = modifier.height(60.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Picking a country is only forwarded, so the shown country and the plate colours change
        // once the caller recomposes with the new selectedItem.
        CountryDropDownMenu(
            Modifier,
            Modifier,
            selectedItem = selectedItem,
            countries = list,
            onItemSelected = { country ->
                onCountrySelectedChanged.invoke(country)
            },
        )

        // Border and background come from the scheme chosen above. Input length is limited through
        // maxLength of nine characters.
        CheckMarkBasicTextField(
            modifier = Modifier.heightIn(min = 60.dp),
            text = text,
            enabled = false,
            fieldOptions = BasicTextFieldOptions(false, true),
            color = Color(colorScheme.borderColor.toULong()),
            backgroundColor = Color(colorScheme.backgroundColor.toULong()),

            visible = true,
            maxLength = 9,

            onValueChange = { s ->
                onTextChanged.invoke(s)
            },
            icon = {
                LicensePlateSeparator(colorScheme)()
            },
            // The plate's character slots, with the typed characters drawn over them.
            customText = { plate, cursorOn ->
                LicensePlateCharacters(colorScheme)(plate, cursorOn)
                LicensePlateTextFieldContent(colorScheme)(plate)
            }
        )
    }
}

/** The packed form of [color] that LicensePlateColorScheme holds. */
private fun packed(color: Color): Long = color.value.toLong()
