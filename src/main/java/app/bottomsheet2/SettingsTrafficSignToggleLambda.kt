/*
 * invoke writes the captured enabled value through viewModel.repository.jalleZaOtherEnabled.save.
 */
package app.bottomsheet2

class SettingsTrafficSignToggleLambda(private val viewModel: TrafficSignSettingsViewModel, private val enabled: Boolean) {


    suspend fun invoke() {
        this.viewModel.repository.jalleZaOtherEnabled.save(this.enabled)
    }
}
