/*
 * Lets the user enter a vehicle's odometer reading during onboarding, reading and writing it
 * through the activity-scoped TalveRaOnboardingViewModel. setBinding builds the view binding.
 * onViewCreated pre-fills the field with a stored value above zero and ties the continue button's
 * enabled state to the field's content. onResume raises the keyboard, and onPause writes the
 * current text back to the view model.
 */
package nl.talririx.features.talvera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.OdometerScrollBinding
import app.base.ui.BaseViewBindingFragment
import app.notification.SoftInputHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.OdometerEditText
import nl.talririx.views.nightmode.NightmodeScrollView
import app.cydetra.OdometerFragmentArgs
import app.cydetra.TalveRaOnboardingViewModel
import app.cydetra.getOdometerValue
import app.cydetra.updateOdometer
import app.cydetra.OdometerClickListener

/**
 * Fragment for the odometer of the onboarding.
 */
class TalveRaOnboardingOdometerFragment : BaseViewBindingFragment<OdometerScrollBinding>() {

    /**
     * Scoped to the hosting activity, so the odometer written here is the same state that other
     * fragments using this view model in that activity see.
     */
    val viewModel: TalveRaOnboardingViewModel by activityViewModels()
    val navArgs: OdometerFragmentArgs by navArgs()

    override fun getPageTitle() = getString(R.string.add_vehicle)

    override fun onResume() {
        super.onResume()
        // With no view there is no field to focus, so the keyboard request is skipped.
        val binding = binding ?: return

        binding.odometerEditText.inputField?.let {
            SoftInputHelper.showKeyboard(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After each value change the button is enabled only while the field holds at least one
        // character; a null or empty value disables it.
        binding?.odometerEditText?.valueLiveData?.observe(viewLifecycleOwner) { text ->
            binding?.multiButton?.isEnabled = !text?.toString().isNullOrEmpty()
        }

        // Reads the stored odometer value asynchronously before showing it
        viewLifecycleOwner.lifecycleScope.launch {
            val value = viewModel.getOdometerValue().toInt()
            // A stored value of zero or less leaves the field untouched, so a stored 0 shows no
            // text rather than "0".
            if (value > 0) {
                binding?.odometerEditText?.setOdometerValue(value.toString())
            }
        }

        binding?.multiButton?.setOnClickListener {
            // The listener is built and invoked inside the fragment's lifecycle scope, which is
            // cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                OdometerClickListener(this@TalveRaOnboardingOdometerFragment, 0).onClick(it)
            }
        }
    }

    /**
     * Empty, non-numeric or out-of-range text such as "12a" or "3000000000" is stored as 0. With
     * no binding the text becomes the string "null", which is also stored as 0.
     */
    fun saveOdometer() {
        val text = binding?.odometerEditText?.inputField?.text
        val odometer = text.toString().toIntOrNull() ?: 0
        // Launched on the view model's scope rather than the fragment's, so the update can finish
        // after the fragment is paused or destroyed.
        viewModel.viewModelScope.launch {
            viewModel.updateOdometer(
                odometer
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause keeps the view model in step with the field whenever this screen
        // leaves the foreground.
        saveOdometer()
    }

    // Inflates the layout and binds the required child views
    override fun setBinding(layoutInflater: LayoutInflater, group: ViewGroup?): OdometerScrollBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_odometer, null, false)
        // id is moved to each view just before its lookup, so a failed lookup makes the exception
        // name the first missing view.
        var id = R.id.continueButton
        val button = ViewBindings.findChildViewById<MultiButton>(view, R.id.continueButton)
        if (button != null) {
            id = R.id.licencePlateDescription
            if (ViewBindings.findChildViewById<TextView>(view, R.id.licencePlateDescription) != null) {
                id = R.id.linearLayout
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout) != null) {
                    id = R.id.odoMeterTitle
                    val title = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.odoMeterTitle)
                    if (title != null) {
                        id = R.id.odometerEditText
                        val editText = ViewBindings.findChildViewById<OdometerEditText>(view, R.id.odometerEditText)
                        if (editText != null) {
                            id = R.id.talveRaLicensePlateContainer
                            if (ViewBindings.findChildViewById<NightmodeConstraintLayout>(
                                    view,
                                    R.id.talveRaLicensePlateContainer
                                ) != null
                            ) {
                                // Only the button, title and edit text are kept. The description,
                                // linear layout and plate container only have to exist, and the
                                // root must be a NightmodeScrollView for the cast.
                                return OdometerScrollBinding(view as NightmodeScrollView, button, title, editText)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
