package app.input

import android.text.Editable
import android.text.TextWatcher

/**
 * Checks the kilometres typed into a distance field (the trip detour editor): the text is valid
 * when it is a number, with ',' or '.' as the decimal separator, no larger than [maxKilometers].
 * Every change hands the verdict to [onValidated], which shows or hides the error and the save
 * button.
 */
class KilometerTextWatcher(
    private val onValidated: (Boolean) -> Any?,
    private val maxKilometers: Double,
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(editable: Editable?) {
        // The detour is saved the same way: the separator becomes '.' before it is parsed.
        val kilometers = editable?.toString()?.replace(",", ".")?.toDoubleOrNull()
        onValidated(kilometers != null && kilometers <= maxKilometers)
    }
}
