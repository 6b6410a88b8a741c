package settings.warnings

import flows.FlowUtils

/**
 * Observes the pro-feature state for viewModel.application and returns, untyped, whatever
 * FlowUtils.awaitValue yields for that flow.
 */
suspend fun updateUiStateCoroutine(viewModel: WarningsSettingsViewModel): Any {
    val warningsStore = viewModel
    var flow = warningsStore.proFeatureProvider.observe(warningsStore.application)
    return FlowUtils.awaitValue(flow)
}
