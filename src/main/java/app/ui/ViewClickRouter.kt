/*
 * Routes a view click by kind, with a target and payload whose types depend on that kind. Kind 0
 * passes the payload to a dispatching function. Kind 1 toggles a password field's visibility and
 * icon. Kind 2 handles the continue button of the license plate onboarding step. Any other kind
 * forwards the payload to a view holder's click handler. A target or payload of the wrong type
 * makes the cast throw.
 */
package app.ui

import android.text.InputType
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.binding.SubmitFormBinding
import app.callbacks6.DispatchingFunction
import app.coroutines.CoroutineLauncher
import app.route.search.ClickableViewHolder
import app.cydetra.LicensePlateSubmitCoroutine
import app.cydetra.SaveLicensePlateCoroutine
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingLicensePlateFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.views.nightmode.NightmodeFMTextInput
import kotlinx.coroutines.Dispatchers
import text.Analytics

class ViewClickRouter(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The payload is passed on unchanged.
            0 -> (target as DispatchingFunction).invoke(payload)
            1 -> {
                val input = target as NightmodeFMTextInput
                val icon = payload as ImageView
                // Each click flips isPasswordVisible and swaps both the icon and the input type
                // together, so they stay in step.
                if (input.isPasswordVisible) {
                    input.isPasswordVisible = false
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            icon.context,
                            R.drawable.icon_input_hide
                        )
                    )
                    // VISIBLE_PASSWORD shows the typed characters.
                    input.editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    // Moves the cursor to the end of the existing text after the input type
                    // changes.
                    input.editText.setSelection(input.editText.text.toString().length)
                } else {
                    input.isPasswordVisible = true
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            icon.context,
                            R.drawable.icon_input_watch
                        )
                    )
                    // PASSWORD masks the typed characters.
                    input.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    input.editText.setSelection(input.editText.text.toString().length)
                }
            }
            2 -> {
                val f = target as TalveRaOnboardingLicensePlateFragment
                // continueClicked is set before branching, so it becomes true on both the skip and
                // the submit path.
                f.continueClicked = true
                val binding = payload as SubmitFormBinding
                // In skip mode the event records skipped as false and the plate is saved.
                // Otherwise it records skipped as true and the fragment moves on at once.
                if (binding.countryPicker.skipMode) {
                    Analytics.logEvent(
                        binding.rootView.context,
                        "trip_logging_onboarding_license_plate",
                        StringParam(
                            "skipped",
                            "false"
                        )
                    )
                    val viewModel = f.viewModel
                    val country = binding.countryPicker.selectedCountry
                    val profile = viewModel.vehicleProfile.value
                    // Without a loaded profile nothing is saved, but the country check below still
                    // runs.
                    if (profile != null) {
                        profile.licensePlate = viewModel.licensePlate
                        profile.licensePlateCountry = country
                        // The save runs in the view model's scope, so it does not block the click
                        // and is tied to the view model's lifetime.
                        viewModel.viewModelScope.launch { viewModel.SaveLicensePlateCoroutine(profile) }
                    }
                    // Country 0 starts the loading animation and runs the submit coroutine on the
                    // IO dispatcher. Any other country navigates to the next step at once.
                    if (country == 0) {
                        binding.submitButton.startLoadingAnimation()
                        CoroutineLauncher.launch(
                            Dispatchers.IO
                        ) { f.LicensePlateSubmitCoroutine() }
                    } else f.navigateNext()
                } else {
                    Analytics.logEvent(
                        binding.rootView.context,
                        "trip_logging_onboarding_license_plate",
                        StringParam(
                            "skipped",
                            "true"
                        )
                    )
                    f.navigateNext()
                }
            }
            else -> (target as ClickableViewHolder).actions?.handle(payload as items.ClickableItem)
        }
    }
}
