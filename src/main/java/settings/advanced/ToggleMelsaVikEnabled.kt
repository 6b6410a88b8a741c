/*
 * Flips the stored MelsaVik enabled preference through the view model's repository.
 */
package settings.advanced

import preferences.toggle

class ToggleMelsaVikEnabled(
    val viewModel: MelsaVikSettingsViewModel,
) {

    suspend fun toggleMelsaVikEnabled() {
        viewModel.repository.melsaVikEnabled.toggle()
    }

}
