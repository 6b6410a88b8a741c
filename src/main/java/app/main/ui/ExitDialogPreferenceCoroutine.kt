/*
 * Saves the confirm-exit preference and logs an analytics event only when the saved value is true.
 */
package app.main.ui

import nl.talririx.fmx.activities.main.MainViewModel
import text.Analytics

suspend fun exitDialogPreferenceCoroutine(mainViewModel: MainViewModel, preference: Boolean) {
    mainViewModel.preferencesRepository.confirmExit.save(preference)
    if (preference) {
        Analytics.logEvent(mainViewModel.application, "I_Geen_afsluit_pop_up")
    }
}
