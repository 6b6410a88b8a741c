/*
 * Collects two vehicle fields during onboarding and stores them in an activity-scoped view model
 * that saves them. The binding is built by hand from a layout, and each text field writes its
 * value into the view model as it changes. The view model's vehicle profile decides whether the
 * continue button is enabled. Pausing the fragment and tapping the button both go through
 * saveFormInput, which copies the current field text and launches the save. onResume puts the
 * keyboard on a field based on whether a make is already stored.
 */
package nl.talririx.features.talvera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.FormScrollBinding
import app.notification.SoftInputHelper
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeEditText
import nl.talririx.views.nightmode.NightmodeScrollView
import clickspan.TextChangeListener
import app.util.StringUtils
import app.util.runWhenLaidOut
import app.cydetra.CountryViewModel
import app.cydetra.TalveRaOnboardingViewModel
import app.cydetra.VehicleInformationObserver

class TalveRaOnboardingVehicleInformationFragment :
    BaseViewBindingFragment<ViewBinding>() {

    /**
     * Fragment-scoped model that supplies the country code used in the texts and the loading state
     * observed in onViewCreated.
     */
    val stepViewModel: CountryViewModel by viewModels()
    private val vehicleInfoViewModel: TalveRaOnboardingViewModel by activityViewModels()
    /** [vehicleInfoViewModel] under the name the other onboarding steps and the form's listeners use. */
    val viewModel: TalveRaOnboardingViewModel get() = vehicleInfoViewModel

    override fun getPageTitle(): String = getString(R.string.add_vehicle)

    /**
     * Saves on every pause, so edits are kept when the user leaves the screen without tapping
     * continue.
     */
    override fun onPause() {
        super.onPause()
        saveFormInput()
    }

    override fun onResume() {
        super.onResume()

        val vehicle = vehicleInfoViewModel.vehicleProfile.value

        // A null profile or an empty make focuses secondInput, the field whose listener writes
        // make. Otherwise the keyboard goes to firstInput.
        if (StringUtils.isNullOrEmpty(vehicle?.make)) {
            getBinding<FormScrollBinding>()?.run {
                SoftInputHelper.showKeyboard(this.secondInput)
            }
        } else {
            getBinding<FormScrollBinding>()?.run {
                SoftInputHelper.showKeyboard(this.firstInput)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding<FormScrollBinding>()?.run {

            // The label and both hints are formatted with the country code from stepViewModel.
            labelText.text =
                view.context.getString(
                    R.string.what_is_your_vehicle_brand,
                    stepViewModel.countryCode
                )

            firstInput.hint =
                view.context.getString(
                    R.string.brand_of_the_vehicle,
                    stepViewModel.countryCode
                )

            secondInput.hint =
                view.context.getString(
                    R.string.type_of_the_car,
                    stepViewModel.countryCode
                )

            // firstInput writes to licensePlate and secondInput writes to make on each text
            // change.
            getBinding<FormScrollBinding>()?.firstInput?.addTextChangedListener(TextChangeListener({ vehicleInfoViewModel.licensePlate = it as String }, 0))
            getBinding<FormScrollBinding>()?.secondInput?.addTextChangedListener(TextChangeListener({ vehicleInfoViewModel.make = it as String }, 0))

            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
            // even if the fragment itself remains.
            stepViewModel.loading.observe(viewLifecycleOwner, VehicleInformationObserver(this@TalveRaOnboardingVehicleInformationFragment))

            vehicleInfoViewModel.vehicleProfile.observe(
                viewLifecycleOwner,
                Observer {
                    // The button is enabled only while the profile's make is non-empty. A null
                    // profile or empty make leaves it disabled.
                    getBinding<FormScrollBinding>()?.submitButton?.isEnabled = !StringUtils.isNullOrEmpty(it?.make)
                }
            )

            // Pin the continue button to the bottom of the scroll view once it has been laid out
            getBinding<FormScrollBinding>()?.run {
                secondScrollView.runWhenLaidOut {
                    // Worked example: a scroll view 1200 px tall and a button with layout height
                    // 150 gives y = 1050, so the button's bottom edge meets the scroll view's
                    // bottom.
                    submitButton.y =
                        (
                            secondScrollView.height
                                .toFloat() - submitButton.layoutParams.height
                            )
                }
            }

            // A tap runs the same save path as onPause.
            submitButton.setOnClickListener {
                saveFormInput()
            }
        }
    }

    fun saveFormInput() {
        vehicleInfoViewModel.run {
            // Values are read from the fields at call time and overwrite whatever the text
            // listeners last stored.
            val licensePlate = getBinding<FormScrollBinding>()?.firstInput?.text.toString()
            val make = getBinding<FormScrollBinding>()?.secondInput?.text.toString()

            this.licensePlate = licensePlate
            this.make = make

            // The save runs in the activity-scoped view model's scope, so it keeps running after
            // this fragment pauses or loses its view. It is cancelled only when that view model is
            // cleared.
            viewModelScope.launch {
                saveVehicleInformation()
            }
        }
    }

    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The root is inflated without a parent. It must be a NightmodeScrollView, because of the
        // cast below.
        val view = inflater.inflate(R.layout.fragment_trip_logging_vehicle_information, null, false)
        // missingId always holds the id being looked up next, and each successful lookup moves it
        // forward. For example, if continueButton is found but the information container is not,
        // it ends as talveRaVehicleInformationContainer.
        var missingId = R.id.continueButton
        val submitButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.continueButton)
        if (submitButton != null) {
            val scrollView = view as NightmodeScrollView
            missingId = R.id.talveRaVehicleInformationContainer
            val informationContainer = ViewBindings.findChildViewById<NightmodeConstraintLayout>(
                view,
                R.id.talveRaVehicleInformationContainer
            )
            if (informationContainer != null) {
                missingId = R.id.vehicleBrandContainer
                val brandContainer = ViewBindings.findChildViewById<View>(view, R.id.vehicleBrandContainer)
                if (brandContainer != null) {
                    missingId = R.id.vehicleBrandEditText
                    val brandEditText = ViewBindings.findChildViewById<NightmodeEditText>(view, R.id.vehicleBrandEditText)
                    if (brandEditText != null) {
                        missingId = R.id.vehicleTypeContainer
                        val typeContainer = ViewBindings.findChildViewById<View>(view, R.id.vehicleTypeContainer)
                        if (typeContainer != null) {
                            missingId = R.id.vehicleTypeEditText
                            val typeEditText = ViewBindings.findChildViewById<NightmodeEditText>(view, R.id.vehicleTypeEditText)
                            if (typeEditText != null) {
                                missingId = R.id.vehicleTypeTitle
                                val typeTitle = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.vehicleTypeTitle)
                                if (typeTitle != null) {
                                    // The root scroll view is passed twice, once as the binding
                                    // root and once as a child argument.
                                    return FormScrollBinding(
                                        scrollView,
                                        submitButton,
                                        scrollView,
                                        informationContainer,
                                        brandContainer,
                                        brandEditText,
                                        typeContainer,
                                        typeEditText,
                                        typeTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first view that was not found by its resource name, for example the name for
        // vehicleTypeTitle when only that view is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
