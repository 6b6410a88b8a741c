package app.main.ui

import nl.talririx.fmx.activities.main.MainViewModel

suspend fun proOnboardingCheckCoroutine(mainViewModel: MainViewModel): Boolean {
    val preferencesRepository = mainViewModel.preferencesRepository
    // Returns true only for dash users who have not completed dash onboarding.
    if (!preferencesRepository.userHasDash.read()) {
        return false
    }
    return !preferencesRepository.dashOnboardingCompleted.read()
}
