package settings.warnings

internal class WarnOnTooFastCoroutine(
    private val viewModel: WarningsSettingsViewModel,
    private val tooFast: Boolean
) {
    suspend operator fun invoke() {
        // Stores whether the average speed check warns when driving too fast.
        viewModel.settingsStore.warnOnTooFastInAvgSpeedCheck.save(tooFast)
    }
}
