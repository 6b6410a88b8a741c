/*
 * Builds a settings screen where the user enters a license plate and picks its country. setBinding
 * inflates the layout and checks that each required view exists. onViewCreated then sets up the
 * country picker, its save button validation and an input filter, and observes three LiveData
 * streams from the view models. It also sets the activity's title text and attaches the save click
 * listener. The keyboard is shown on the plate field on resume and hidden on pause.
 */
package nl.talririx.features.talvera.main.settings

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.CountryFormBinding
import app.callbacks2.DispatchLambda
import app.callbacks6.BiActionHandler
import countryinput.ValidationTextWatcher
import app.inputfilter.AllowedCharsFilter
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.SelectCountryWithEditTextView
import nl.talririx.views.nightmode.NightmodeScrollView
import app.pro.pricing.DispatchingLambda
import app.talvera.settings.LicensePlateSaveClickListener
import app.talvera.settings.LicensePlateTextWatcher
import app.talvera.settings.LicensePlateValidator
import app.talvera.settings.LicensePlateViewModel
import app.talvera.settings.SwitchingFunction1
import app.talvera.settings.VehicleSettingsViewModel
import app.talvera.ui.DispatchingCallback
import app.notification.SoftInputHelper

class TalveRaLicensePlateSettingsFragment :
    BaseViewBindingFragment<CountryFormBinding>() {
    /**
     * Scoped to this fragment, so it is recreated with it; the other two view models are shared
     * with the host activity and its other fragments.
     */
    val licensePlateViewModel by viewModels<LicensePlateViewModel>()
    val tripViewModel by activityViewModels<VehicleSettingsViewModel>()
    private val vehicleViewModel by activityViewModels<TalveRaViewModel>()

    // Binds the layout's views, failing with the id of the first required view that is missing
    override fun setBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): CountryFormBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_license_plate_settings, null, false)
        // missingId is advanced just before each lookup, so when a lookup fails it still names
        // that view for the exception below.
        var missingId = R.id.licencePlateDescription
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.licencePlateDescription)
        if (description != null) {
            missingId = R.id.licensePlateContainer
            val licensePlateContainer =
                ViewBindings.findChildViewById<SelectCountryWithEditTextView>(view, R.id.licensePlateContainer)
            if (licensePlateContainer != null) {
                missingId = R.id.licensePlateTitleText
                if (ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.licensePlateTitleText) != null) {
                    missingId = R.id.saveButton
                    val saveButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.saveButton)
                    if (saveButton != null) {
                        val root = view as NightmodeScrollView
                        // This container is only checked for presence; it is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<NightmodeConstraintLayout>(
                                view,
                                R.id.talveRaLicensePlateContainer,
                            ) != null
                        ) {
                            return CountryFormBinding(root, description, licensePlateContainer, saveButton)
                        }
                        missingId = R.id.talveRaLicensePlateContainer
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        // The focused view is held as a weak reference, so get() may return null and then no
        // keyboard is hidden; clearing it afterwards keeps a later screen from reusing this view.
        SoftInputHelper.lastFocusedView?.get()?.apply {
            SoftInputHelper.hideKeyboard(this)
        }
        SoftInputHelper.lastFocusedView = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume() and only when the binding exists, so the keyboard opens on
        // the plate field each time the screen returns.
        binding?.countryPicker?.editText?.apply {
            SoftInputHelper.showKeyboard(this)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            countryPicker.apply {
                // Each country selection is passed to a new SwitchingFunction1 built with this
                // fragment and index 0.
                onCountrySelected = { SwitchingFunction1(this@TalveRaLicensePlateSettingsFragment, 0).invoke(it) }
                skipTextRes = -1
                nextTextRes = R.string.action_save
                // The comparison below uses Pair equality, which compares both the button and the
                // validator with their own equals.
                val validator = Pair(submitButton, LicensePlateValidator())
                // Only attach a new validation watcher when the button/validator pair changes
                if (validator != buttonValidator) {
                    buttonValidator = validator
                    val button = validator.first
                    editText.addTextChangedListener(
                        ValidationTextWatcher(this, BiActionHandler(0, validator, this), button),
                    )
                }
            }
        }

        // Writing .value sets the shared title synchronously, so this must run on the main thread,
        // which onViewCreated does.
        vehicleViewModel.messageLiveData.value = view.context.getString(R.string.my_vehicle)

        binding?.countryPicker?.apply {
            // The spread keeps every filter already on the field and adds the '-' filter at the
            // end, so filters set by the layout are not lost.
            editText.filters = arrayOf<InputFilter>(*editText.filters, AllowedCharsFilter('-'))
            editText.addTextChangedListener(LicensePlateTextWatcher(this@TalveRaLicensePlateSettingsFragment, this))
        }

        // Each observer is tied to the view lifecycle, so it stops with the view and is not added
        // twice when the view is recreated; each one forwards its value to a dispatch object built
        // with this fragment and its own index (1, 2 or 3).
        licensePlateViewModel.licensePlateCountries.observe(viewLifecycleOwner) { DispatchingCallback(this, 1)(it) }

        tripViewModel.rdwResponse.observe(viewLifecycleOwner) { DispatchLambda(this, 2)(it) }

        tripViewModel.vehicleProfile.observe(viewLifecycleOwner) { DispatchingLambda(this, 3)(it) }

        binding?.apply {
            // The listener gets both the binding and the fragment, so it can read the entered
            // values and reach the view models.
            submitButton.setOnClickListener(LicensePlateSaveClickListener(this, this@TalveRaLicensePlateSettingsFragment))
        }
    }
}
