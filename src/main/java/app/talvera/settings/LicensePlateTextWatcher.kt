/*
 * Keeps LicensePlateViewModel's plate in step with every edit and, for country 0, rewrites a valid
 * entry into its formatted form.
 */
package app.talvera.settings

import android.text.Editable
import android.text.TextWatcher
import nl.talririx.features.talvera.main.settings.TalveRaLicensePlateSettingsFragment
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.views.SelectCountryWithEditTextView

class LicensePlateTextWatcher(
    private val fragment: TalveRaLicensePlateSettingsFragment,
    private val licensePlateEditText: SelectCountryWithEditTextView
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        val vm = fragment.licensePlateViewModel
        // The view model always gets the unformatted string, so the formatting added below does
        // not end up in licensePlate.
        vm.licensePlate = with(LicensePlateUtil) { text.unformattedLicensePlateString() }
        if (licensePlateEditText.selectedCountry == 0 && LicensePlateUtil.isValidLicensePlate(
                text,
                0
            )
        ) {
            // Detached before setText so the rewrite does not call afterTextChanged again and
            // loop; it is reattached once the text is set.
            licensePlateEditText.editText.removeTextChangedListener(this)
            val newText = LicensePlateUtil.formatLicensePlateString(
                text,
                0
            )
            licensePlateEditText.editText.setText(newText)
            // Keeps the cursor after the last character of the rewritten text.
            licensePlateEditText.editText.setSelection(newText.length)
            licensePlateEditText.editText.addTextChangedListener(this)
        }
    }
}
