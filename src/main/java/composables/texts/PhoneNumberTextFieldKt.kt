/*
 * Renders a phone-number input as one row: a calling-code dropdown next to a single-line text
 * field. The number is checked with libphonenumber whenever either control changes. The composable
 * reports edits and country picks to the caller through callbacks and keeps only a remembered
 * error flag and the last typed value. Both change paths go through validatePhoneNumber. It puts a
 * dial code before the digits, parses the result against a region, and writes the verdict to the
 * shared flag and to onValidation.
 */
package composables.texts

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.countries.Country2 as Country
import app.theme2.DimensLocals.LocalDimens
import countrydropdown.CountryCallingCodeDropDownMenu

@Composable
fun PhoneNumberTextField(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    selectedItem: Country,
    items: List<Country>,
    onCountrySelectedChanged: (Country) -> Unit,
    onTextChanged: (String) -> Unit,
    onValidation: (isValid: Boolean) -> Unit,
) {
    // The dropdown is offered exactly these five countries, in this order.
    val countries = listOf(
        Country.Netherlands,
        Country.Belgium,
        Country.France,
        Country.Germany,
        Country.Luxembourg,
    )
    val context = LocalContext.current
    // Shared with validatePhoneNumber, which writes it. The text field reads its value on each
    // recomposition.
    val showError = remember { mutableStateOf(false) }
    // Seeded from text only on first composition. remember has no key, so later changes to text do
    // not reset it.
    var phoneNumber by remember { mutableStateOf(text) }

    Row(
        modifier = modifier.height(60.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.padding.itemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // On a pick, the caller is told first. Then the current text is checked with the picked
        // country's dial code, while selectedItem still supplies the parsing region.
        CountryCallingCodeDropDownMenu(
            mod = Modifier.fillMaxHeight(),
            baseModifier = Modifier,
            countries = countries,
            selectedItem = selectedItem,
            onItemSelected = { country ->
                onCountrySelectedChanged(country)
                // Re-validate the current number with the newly chosen calling code
                validatePhoneNumber(
                    country = selectedItem,
                    number = text,
                    context = context,
                    onValidation = onValidation,
                    showError = showError,
                    dialCountry = country,
                )
            },
        )
        // weight(1f) gives this field all the width left after the dropdown and the spacing.
        CheckMarkBasicTextField(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 60.dp)
                .semantics { },
            text = text,
            enabled = enabled,
            showError = showError.value,
            singleLine = true,
            maxCharsOnLine = 12,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            ),
            onTextChanged = { value ->
                onTextChanged(value)
                phoneNumber = value
                validatePhoneNumber(
                    country = selectedItem,
                    number = text,
                    context = context,
                    onValidation = onValidation,
                    showError = showError,
                    digits = phoneNumber,
                )
            },
            placeholder = {},
            trailingIcon = {},
        )
    }
}

/**
 * Callers can override dialCountry to change only the prefix, or digits to change only the typed
 * part. Both default to the required arguments.
 */
internal fun validatePhoneNumber(
    country: Country,
    number: String,
    context: Context,
    onValidation: (isValid: Boolean) -> Unit,
    showError: MutableState<Boolean>,
    dialCountry: Country = country,
    digits: String = number,
) {
    // Plain concatenation, so a dialCode of "+31" with digits "612345678" gives the parser
    // "+31612345678".
    val fullNumber = dialCountry.dialCode + digits

    val phoneUtil = PhoneNumberUtil.createInstance(context)
    try {
        // The region code only guides parsing when fullNumber has no leading plus. With a plus,
        // the dial code decides the country.
        val parsedNumber = PhoneNumberUtil.createInstance(context).parse(fullNumber, country.countryCode)
        // The same boolean goes to the shared state and to the callback, so both always agree.
        phoneUtil.isValidNumber(parsedNumber).let {
            showError.value = it
            onValidation(it)
        }
    } catch (e: NumberParseException) {
        // Input the library cannot parse, such as an empty string, sets both outputs to false.
        showError.value = false
        onValidation(false)
    }
}
