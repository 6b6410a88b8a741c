/*
 * Handles a chosen Country2 by first passing it to onSelected and then rerunning
 * validatePhoneNumber with the stored holder, label, context, callback and state, with the chosen
 * country given last.
 */
package composables.texts

import android.content.Context
import androidx.compose.runtime.MutableState
import app.countries.Country2

private class TextFieldInputCallback(
    private val onSelected: (Country2) -> Unit,
    private val searchState: Country2,
    private val label: String,
    private val context: Context,
    private val onValueChange: (Boolean) -> Unit,
    private val valueState: MutableState<Boolean>
) : (Country2) -> Unit {
    override fun invoke(country: Country2) {
        onSelected(country)
        validatePhoneNumber(
            searchState,
            label,
            context,
            onValueChange,
            valueState,
            country
        )
    }
}
