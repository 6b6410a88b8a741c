/*
 * Shows the summary at the end of vehicle onboarding: make, model, licence plate and odometer
 * taken from vehicleProfile on the activity-scoped TalveRaOnboardingViewModel. The page title and
 * one hint pick the vehicle_updated or vehicle_added string from the skippedAddVehicle navigation
 * argument. Creating the view also starts updateFleetClient on a background dispatcher, and the
 * save button moves on along action_onboardingOverviewCompleted. setBinding checks the layout's
 * required children one by one before building LicensePlateFormBinding.
 */
package nl.talririx.features.talvera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.LicensePlateFormBinding
import app.coroutines.CoroutineLauncher
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.parking.licenseplates.LicensePlateView
import kotlinx.coroutines.Dispatchers
import app.cydetra.OverviewFragmentArgs
import app.cydetra.TalveRaOnboardingViewModel
import app.cydetra.updateFleetClient
import app.cydetra.ViewBindingHiltFragment
import app.util.runWhenLaidOut

class TalveRaOnboardingOverviewFragment : ViewBindingHiltFragment<LicensePlateFormBinding>() {

    /**
     * Shared with the activity, so vehicleProfile reflects what other fragments of that activity
     * stored in the same view model.
     */
    val viewModel: TalveRaOnboardingViewModel by activityViewModels()
    val navArgs: OverviewFragmentArgs by navArgs()

    override fun getPageTitle(): String {
        // skippedAddVehicle true gives vehicle_updated and false gives vehicle_added.
        // onViewCreated repeats the same choice for secondHintText.
        return if (navArgs.skippedAddVehicle) getString(R.string.vehicle_updated) else getString(R.string.vehicle_added)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.also {
            // The block re-reads binding instead of using it, so it does nothing if the view has
            // been torn down by the time it runs.
            it.formLayout.runWhenLaidOut { binding?.formLayout?.visibility = View.VISIBLE }
        }

        binding?.also {
            it.secondHintText.text =
                if (navArgs.skippedAddVehicle) getString(R.string.vehicle_updated) else getString(R.string.vehicle_added)
        }

        // Observed with the view lifecycle, so updates stop when the view is destroyed. Each
        // emission rewrites all four texts.
        viewModel.vehicleProfile.observe(viewLifecycleOwner) { vehicle ->
            binding?.also {
                // countryText, thirdHintText, plateLabelText and firstHintText are the brand, type,
                // licence and odometer value views (setBinding's order).
                it.countryText.text = vehicle?.make
                it.thirdHintText.text = vehicle?.model
                it.plateLabelText.text = vehicle?.licensePlate
                // A null vehicle or null field sets null text. The odometer number goes through
                // toString, so 1234 shows as 1234 with no grouping.
                it.firstHintText.text = vehicle?.odometerValue?.toString()
            }
        }

        binding?.saveButton?.setOnClickListener {
            // The destination is taken from the navigation graph's action, not chosen by this
            // fragment.
            findNavController().navigate(R.id.action_onboardingOverviewCompleted)
        }

        // Runs on the Default dispatcher, off the main thread. It starts each time the view is
        // created, so coming back to this screen calls updateFleetClient again.
        CoroutineLauncher.launch(Dispatchers.Default) {
            viewModel.updateFleetClient()
        }
    }

    // Inflates the layout and binds the required child views
    override fun setBinding(layoutInflater: LayoutInflater, group: ViewGroup?): LicensePlateFormBinding {
        // Inflated without a parent; the root is later cast to NightmodeConstraintLayout.
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_overview, null, false)
        // id is moved to each view just before its lookup, so a failed lookup reports the first
        // missing child by its resource name.
        var id = R.id.brandText
        if (ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.brandText) != null) {
            id = R.id.brandValueText
            val brandValueText = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.brandValueText)
            if (brandValueText != null) {
                id = R.id.carImage
                // carImage, like brandText, licenceText, odometerText and typeText, is only
                // checked for presence and is not passed to the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.carImage) != null) {
                    id = R.id.confetti
                    val confetti = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.confetti)
                    if (confetti != null) {
                        id = R.id.continueButton
                        val button = ViewBindings.findChildViewById<MultiButton>(view, R.id.continueButton)
                        if (button != null) {
                            id = R.id.licenceText
                            if (ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.licenceText) != null) {
                                id = R.id.licenceValueText
                                val licenceValueText =
                                    ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.licenceValueText)
                                if (licenceValueText != null) {
                                    id = R.id.licensePlateView
                                    val licensePlateView =
                                        ViewBindings.findChildViewById<LicensePlateView>(view, R.id.licensePlateView)
                                    if (licensePlateView != null) {
                                        id = R.id.odometerText
                                        if (ViewBindings.findChildViewById<NightmodeTextView>(
                                                view,
                                                R.id.odometerText
                                            ) != null
                                        ) {
                                            id = R.id.odometerValueText
                                            val odometerValueText =
                                                ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.odometerValueText)
                                            if (odometerValueText != null) {
                                                id = R.id.overviewTitle
                                                val overviewTitle =
                                                    ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.overviewTitle)
                                                if (overviewTitle != null) {
                                                    // The cast comes before the last two lookups, so a
                                                    // root of another type fails with ClassCastException
                                                    // instead of the missing-view message.
                                                    val root = view as NightmodeConstraintLayout
                                                    id = R.id.typeText
                                                    if (ViewBindings.findChildViewById<NightmodeTextView>(
                                                            view,
                                                            R.id.typeText
                                                        ) != null
                                                    ) {
                                                        id = R.id.typeValueText
                                                        val typeValueText =
                                                            ViewBindings.findChildViewById<NightmodeTextView>(
                                                                view,
                                                                R.id.typeValueText
                                                            )
                                                        if (typeValueText != null) {
                                                            // Nine views go in, root first. Most of them are
                                                            // NightmodeTextView, so swapping two of those
                                                            // arguments still compiles but binds the wrong text
                                                            // views.
                                                            return LicensePlateFormBinding(
                                                                root, brandValueText, confetti, button,
                                                                licenceValueText, licensePlateView, odometerValueText,
                                                                overviewTitle, typeValueText
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when any required child is absent. For example, a layout without typeValueText
        // produces this message with that view's full resource name.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
