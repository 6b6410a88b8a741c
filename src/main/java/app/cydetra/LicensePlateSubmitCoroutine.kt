/*
 * Looks up the view model's unformatted plate; the result arrives through rdwResult rather than a
 * return value.
 */
package app.cydetra

import nl.talririx.features.talvera.onboarding.TalveRaOnboardingLicensePlateFragment

suspend fun TalveRaOnboardingLicensePlateFragment.LicensePlateSubmitCoroutine() {
    viewModel.lookupLicensePlate(viewModel.unformattedPlate)
}
