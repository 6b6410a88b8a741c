package app.settings.advanced

/**
 * Stores isEnabled as the confirmExit preference held by viewModel.userPrefs.
 */
class OnExitDialogSettingChanged(
  private val viewModel: AdvancedSettingsViewModel,
  private val isEnabled: Boolean,
) {
  suspend operator fun invoke() {
    viewModel.userPrefs.confirmExit.save(isEnabled)
  }
}
