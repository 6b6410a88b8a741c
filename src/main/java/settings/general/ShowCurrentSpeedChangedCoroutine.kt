/*
 * Writes the enabled value fixed at construction to the current-speed setting when invoked.
 */
package settings.general

internal class ShowCurrentSpeedChangedCoroutine(
    private val viewModel: ReportViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.currentSpeedEnabled.save(enabled)
    }
}
