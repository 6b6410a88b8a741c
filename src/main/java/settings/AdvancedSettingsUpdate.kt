package settings

import kotlinx.coroutines.CoroutineScope
import settings.advanced.AdvancedSettingsViewModel

/** Stores the route suggestion switch of the advanced settings; the screen follows the stored value. */
class AdvancedSettingsUpdate(
    private val viewModel: AdvancedSettingsViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.melsaVikEnabled.save(enabled)
    }
}
