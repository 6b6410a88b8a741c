/*
 * Saves the checked value into the repository's jalleZaInAreaEnabled setting.
 */
package app.bottomsheet2

internal suspend fun SettingsTrafficSignEffect(viewModel: TrafficSignSettingsViewModel, checked: Boolean) {
    viewModel.repository.jalleZaInAreaEnabled.save(checked)
}
