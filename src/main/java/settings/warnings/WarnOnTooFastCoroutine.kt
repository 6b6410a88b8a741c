package settings.warnings

internal class WarnOnTooFastCoroutine(
    private val viewModel: WarningsSettingsViewModel,
    private val tooFast: Boolean
) {
    suspend operator fun invoke() {
        // Writes the tooFast flag unchanged into settingsStore.serviceVehicleState.
        viewModel.settingsStore.serviceVehicleState.save(tooFast)
    }
}
