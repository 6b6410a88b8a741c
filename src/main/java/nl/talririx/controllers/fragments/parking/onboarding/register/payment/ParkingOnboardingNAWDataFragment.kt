/*
 * Collects a user's email, IBAN, full name, postal code and house number during parking onboarding
 * and sends them to the register view model. The country starts from the cached user country when
 * that id is in the supported list, and stays 0 otherwise. Each text change and country selection
 * runs the companion helper, which enables the continue button only when every check passes. The
 * view model's register state drives the progress view and error toasts, and the continue button
 * splits the name into a first part and the remaining words.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment

import app.coroutines.CoroutineLauncher
import android.os.Bundle
import android.text.InputType
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BasePageFragment
import databinding.FragmentParkingOnboardingNawDataBinding
import app.notification.SoftInputHelper as ViewReferenceHolder
import kotlinx.coroutines.delay
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.payment.RegisterViewModel
import nl.talririx.fmcore.data.enums.UserCountries
import flows.FlowObserver
import onboarding.ParkingOnboardingViewModel
import app.location.cache.CountrySettings as UserCountrySettings
import ui.ViewAnimationUtils
import nl.talririx.parking.domain.util.PostalCodeUtil as PostalCodeValidator

class ParkingOnboardingNAWDataFragment : BasePageFragment<FragmentParkingOnboardingNawDataBinding>() {

    /**
     * Postal code checks in the button helper, the country callback and the field validator all
     * read this field, so a country change affects all three.
     */
    private var countryId: Int = 0

    val viewModel: RegisterViewModel by viewModels()
    private val onboardingViewModel: ParkingOnboardingViewModel by activityViewModels()

    /**
     * One transition instance is reused on every button update to animate layout changes inside
     * the container.
     */
    private val transition = AutoTransition().apply {
        duration = 200
        interpolator = DecelerateInterpolator()
    }
    /**
     * The EV title is shown only when isEvOnboarding is exactly true, so a null or false value
     * gives the parking title.
     */
    override val pageTitle: String
        get() = if (onboardingViewModel.isEvOnboarding.value == true) getString(R.string.enable_ev) else getString(R.string.parking_enable_action)

    companion object {
        // This list limits the country picker and filters the cached country, so an id outside it
        // leaves countryId at 0.
        private val supportedCountryIds = listOf(0, 1)

        // Does nothing when the binding is null. For example, if every field is filled but the
        // name is "Jan", hasFullName fails and the button stays disabled.
        private fun updateContinueButton(fragment: ParkingOnboardingNAWDataFragment) {
            fragment.binding?.run {
                TransitionManager.beginDelayedTransition(container, TransitionSet().addTransition(fragment.transition))
                val isEnabled = emailInput.inputText().isNotEmpty() && ibanInput.inputText().isNotEmpty() && nameInput.inputText().isNotEmpty() &&
                        fragment.hasFullName(nameInput.inputText()) &&
                        postalCodeInput.inputText().let { PostalCodeValidator.isValid(fragment.countryId, it) } &&
                        postalCodeInput.inputText().isNotEmpty() && houseNumberInput.inputText().isNotEmpty()
                continueButton.isEnabled = isEnabled
            }
        }
    }

    override fun hideProgress() {
        binding?.run {
            // Restores the 24 margin on all sides that showProgress cut to 12 vertically to make
            // room for the progress view.
            ViewAnimationUtils.setMargins(continueButton, 24f, 24f, 24f, 24f)
            progressView.visibility = View.GONE
        }
    }

    override fun showProgress() {
        binding?.run {
            ViewAnimationUtils.setMargins(continueButton, 24f, 12f, 24f, 12f)
            progressView.visibility = View.VISIBLE
        }
    }

    /**
     * Method for making sure the keyboard (if still open) belonging to the
     * EditText fields on this fragment, will be closed.
     */
    override fun onStop() {
        super.onStop()
        ViewReferenceHolder.viewReference?.get()?.let { ViewReferenceHolder.hideKeyboard(it) }
        // Clearing the reference means a later stop with no new keyboard request finds null and
        // skips hiding.
        ViewReferenceHolder.viewReference = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (supportedCountryIds.contains(UserCountrySettings.country)) {
            countryId = UserCountrySettings.country
        }
        binding?.run {
            countryInput.countryIds = supportedCountryIds
            countryInput.selectCountry(countryId)
            countryInput.editText.setText(UserCountries.getCountryDisplayName(countryId))
            // With typing off, the country can change only through onCountrySelected, which keeps
            // countryId and the shown name in step.
            countryInput.setTypingEnabled(false)

            countryInput.onCountrySelected = { selectedCountryId ->
                countryId = selectedCountryId
                countryInput.editText.setText(UserCountries.getCountryDisplayName(selectedCountryId))
                when {
                    // The error state changes only for a non-empty postal code whose field is not
                    // focused, so an empty field or one being edited is left as it is.
                    postalCodeInput.inputText().isNotEmpty() && PostalCodeValidator.isValid(countryId, postalCodeInput.inputText()).not() && postalCodeInput.hasFocus().not() -> {
                        postalCodeInput.showError()
                    }
                    postalCodeInput.inputText().isNotEmpty() && PostalCodeValidator.isValid(countryId, postalCodeInput.inputText()) && postalCodeInput.hasFocus().not() -> {
                        postalCodeInput.hideError()
                    }
                }
                updateContinueButton(this@ParkingOnboardingNAWDataFragment)
            }

            // Letters are typed as capitals, so postal codes that contain letters arrive upper
            // case.
            postalCodeInput.editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)

            binding?.run {
                emailInput.onTextChanged = { updateContinueButton(this@ParkingOnboardingNAWDataFragment) }
                ibanInput.onTextChanged = { updateContinueButton(this@ParkingOnboardingNAWDataFragment) }
                nameInput.onTextChanged = { updateContinueButton(this@ParkingOnboardingNAWDataFragment) }
                postalCodeInput.onTextChanged = { updateContinueButton(this@ParkingOnboardingNAWDataFragment) }
                houseNumberInput.onTextChanged = { updateContinueButton(this@ParkingOnboardingNAWDataFragment) }

                // Move the focus to the next field on the keyboard's action
                emailInput.editText.setOnEditorActionListener { _, _, _ -> ibanInput.editText.requestFocus() }
                ibanInput.editText.setOnEditorActionListener { _, _, _ -> nameInput.editText.requestFocus() }
                nameInput.editText.setOnEditorActionListener { _, _, _ -> postalCodeInput.editText.requestFocus() }
                postalCodeInput.editText.setOnEditorActionListener { _, _, _ -> houseNumberInput.editText.requestFocus() }
                // Field validators reuse the same checks as the button helper, so a field error
                // and the disabled button agree.
                nameInput.setValidator { hasFullName(it) }
                postalCodeInput.setValidator { PostalCodeValidator.isValid(countryId, it) }
            }

            val context = view.context
            // Tied to the view lifecycle, so updates stop when the view is destroyed. Each state
            // toggles progress and shows a long toast when there is an error message.
            FlowObserver(viewLifecycleOwner.lifecycle, viewModel.registerState) { state ->
                if (state.isLoading) showProgress() else hideProgress()
                state.getErrorMessage(context)?.let {
                    Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                }
            }

            continueButton.setOnClickListener {
                // The button is enabled only for names with at least two words. "Jan van Dijk" is
                // sent as first "Jan" and rest "van Dijk", and the email and IBAN are trimmed.
                viewModel.registerCredential(
                    emailInput.inputText().trim(),
                    ibanInput.inputText().trim(),
                    nameInput.inputText().split(" ").filter { it.isNotEmpty() }.first(),
                    nameInput.inputText().split(" ").filter { it.isNotEmpty() }.drop(1).joinToString(" "),
                    postalCodeInput.inputText(),
                    houseNumberInput.inputText()
                )
            }

            CoroutineLauncher.execute {
                // Waits 300 ms before opening the keyboard on the email field, once the page has
                // had time to appear.
                delay(300)
                ViewReferenceHolder.showKeyboard(emailInput.editText)
            }
        }
    }

    /**
     * Splits on single spaces and drops empty pieces. "  Jan  " gives one word and false, while
     * "Jan Dijk" gives two and true. Other whitespace such as tabs does not separate words.
     */
    fun hasFullName(value: String): Boolean {
        return value.split(" ").filter {
            it.isNotEmpty()
        }.size >= 2
    }

    override fun setBinding(layoutInflater: LayoutInflater, group: ViewGroup?): androidx.viewbinding.ViewBinding {
        return FragmentParkingOnboardingNawDataBinding.inflate(layoutInflater, group)
    }
}
