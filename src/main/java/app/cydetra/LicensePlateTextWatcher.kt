/*
 * Watches the plate field. Each edit stores the unformatted plate on the view model, and when the
 * first country is selected and the text is valid, the field is rewritten in formatted form.
 */
package app.cydetra

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.binding.SubmitFormBinding
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingLicensePlateFragment
import nl.talririx.parking.domain.util.LicensePlateUtil

class LicensePlateTextWatcher(
    private val fragment: TalveRaOnboardingLicensePlateFragment,
    private val binding: SubmitFormBinding,
    private val editText: EditText,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val unformatted = s.toString()
        // Stored on every edit, before any reformatting, so lookups use the text without
        // formatting.
        fragment.viewModel.unformattedPlate = with(LicensePlateUtil) { unformatted.unformattedLicensePlateString() }
        // Only country index 0 is reformatted here; other selections keep the text as typed.
        if (binding.countryPicker.selectedCountry == 0 && LicensePlateUtil.isValidLicensePlate(unformatted, 0)) {
            // Reformat in place without re-triggering this watcher
            editText.removeTextChangedListener(this)
            val formatted = LicensePlateUtil.formatLicensePlateString(unformatted, 0)
            editText.setText(formatted)
            // Puts the cursor after the last character so typing continues at the end of the
            // formatted text.
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
