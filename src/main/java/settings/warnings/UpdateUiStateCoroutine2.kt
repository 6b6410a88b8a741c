/*
 * Returns, from a suspending call, FlowUtils.awaitValue's result for the pro-feature provider's
 * observation of the application.
 */
package settings.warnings

import flows.FlowUtils

internal class UpdateUiStateCoroutine2(private val viewModel: WarningsSettingsViewModel) {
    suspend operator fun invoke(): Any? {
        val request = viewModel.proFeatureProvider.observe(viewModel.application)
        return FlowUtils.awaitValue(request)
    }
}
