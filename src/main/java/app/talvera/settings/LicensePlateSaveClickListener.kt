/*
 * Handles the save button on the license plate form. It logs an analytics event, starts the
 * button's loading animation, then saves the plate from the shared LicensePlateViewModel and the
 * picked country on the profile of the fragment's trip view model. Depending on the country and
 * whether anything changed, the save either runs at once and posts a placeholder error to
 * rdwResponse, or runs in licensePlateUpdateRoutine in the view model's scope, which also fetches
 * RDW data.
 */
package app.talvera.settings

import app.rdw.RdwRepository
import app.rdw.getRdwData
import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.CountryFormBinding
import kotlinx.coroutines.launch
import nl.talririx.features.talvera.main.settings.TalveRaLicensePlateSettingsFragment
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import text.Analytics

class LicensePlateSaveClickListener(
    private val binding: CountryFormBinding,
    private val fragment: TalveRaLicensePlateSettingsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Log analytics
        Analytics.logEvent(
            binding.rootView.context,
            "trip_logging_vehicle_license_plate_changed",
            emptyMap()
        )

        // Show loading
        binding.submitButton.startLoadingAnimation()

        // Save license plate
        val settingsViewModel = fragment.tripViewModel
        val licensePlateViewModel = fragment.licensePlateViewModel

        val licensePlate = licensePlateViewModel.licensePlate
        val selectedCountry = binding.countryPicker.selectedCountry
        val profile = settingsViewModel.profile

        // The lookup is skipped when plate and country are both unchanged, or when the country is
        // anything but 0. For example, country 0 with a new plate takes the else branch, while
        // country 2 with any plate is saved straight away.
        if ((profile.licensePlate == licensePlate && profile.licensePlateCountry == selectedCountry)
            || (selectedCountry != 0)
        ) {
            settingsViewModel.updateLicensePlate(selectedCountry, licensePlate)
            // Posting an Error with "Not requested" overwrites any earlier lookup result, so
            // rdwResponse shows that no lookup was made for this save.
            settingsViewModel.rdwResponse.postValue(ResultWrapper.Error(999, "Not requested"))
        } else {
            // Launched in the view model's scope, so the lookup is not tied to this click and is
            // cancelled with the view model.
            settingsViewModel.viewModelScope.launch {
                licensePlateUpdateRoutine(
                    viewModel = settingsViewModel,
                    licensePlate = licensePlate,
                    country = selectedCountry
                )
            }
        }
    }
}

/**
 * A changed Dutch plate: it is saved on the profile and looked up at the RDW; the lookup's result
 * goes to rdwResponse, which the license plate screen observes.
 */
suspend fun licensePlateUpdateRoutine(viewModel: VehicleSettingsViewModel, licensePlate: String, country: Int) {
    viewModel.updateLicensePlate(country, licensePlate)
    // postValue works from any thread; whatever getRdwData returns, success or error, is posted
    // unchanged.
    viewModel.rdwResponse.postValue(RdwRepository.getInstance(viewModel.application).getRdwData(licensePlate))
}
