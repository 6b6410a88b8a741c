package nl.talririx.features.talvera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.SubmitFormBinding
import app.callbacks5.MultiEventHandler
import app.cydetra.LicensePlateTextWatcher
import app.cydetra.TalveRaOnboardingViewModel
import app.di.DispatchingFunction
import app.ui.ViewClickRouter
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.SelectCountryWithEditTextView
import nl.talririx.views.nightmode.NightmodeScrollView

/**
 * The licence plate step of the trip logging onboarding: the plate and its country. A Dutch plate
 * is looked up (make, model, admission date) before the odometer step; any other plate, or a
 * skip, goes on to the vehicle information step. The click, text and result handlers live in
 * ViewClickRouter (2), LicensePlateTextWatcher, DispatchingFunction (3) and MultiEventHandler (5).
 */
class TalveRaOnboardingLicensePlateFragment : BaseViewBindingFragment<ViewBinding>() {

    /** Shared by every onboarding step. */
    val viewModel: TalveRaOnboardingViewModel by activityViewModels()

    /** Set once continue or skip has been pressed. */
    var continueClicked = false

    fun onboardingViewModel(): TalveRaOnboardingViewModel = viewModel

    override fun getPageTitle(): String = getString(R.string.add_vehicle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as SubmitFormBinding? ?: return
        val editText = binding.countryPicker.editText
        editText.addTextChangedListener(LicensePlateTextWatcher(this, binding, editText))
        binding.submitButton.setOnClickListener(ViewClickRouter(2, this, binding))
        // Fills the plate field from the stored profile, then handles the lookup's result.
        viewModel.vehicleProfile.observe(viewLifecycleOwner) { DispatchingFunction(this, 3).invoke(it) }
        viewModel.rdwResult.observe(viewLifecycleOwner) { MultiEventHandler(this, 5).invoke(it) }
    }

    /** The step after a plate that is not looked up, or a skip: the vehicle's make and model. */
    fun navigateNext() {
        findNavController().navigate(R.id.action_talveRaOnboardingLicencePlateFragment_to_talveRaOnboardingVehicleInformationFragment)
    }

    fun showInvalidLicensePlate() {
        (binding as SubmitFormBinding?)?.errorText?.visibility = View.VISIBLE
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_onboarding_license_plate, container, false)
        fun <T : View> child(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return SubmitFormBinding(
            view as NightmodeScrollView,
            child<MultiButton>(R.id.submitButton),
            child<TextView>(R.id.errorText),
            child<SelectCountryWithEditTextView>(R.id.countryPicker),
            child<NightmodeTextView>(R.id.hintText),
            child<NightmodeScrollView>(R.id.innerScroll),
            child<NightmodeConstraintLayout>(R.id.formLayout),
        )
    }
}
