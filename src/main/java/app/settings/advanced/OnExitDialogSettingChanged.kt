package app.settings.advanced

/**
 * Stores isEnabled as the showOnExitDialog preference held by viewModel.userPrefs.
 */
class OnExitDialogSettingChanged(
  private val viewModel: SettingsAdvancedViewModel,
  private val isEnabled: Boolean,
) {
  suspend operator fun invoke() {
    viewModel.userPrefs.showOnExitDialog.save(isEnabled)
  }
}
