package settings.advanced

import kotlinx.coroutines.CoroutineScope

/**
 * Unlocks the traffic sign warnings row of the extra settings (its locked flag is stored false);
 * the caller blocks on it and then rebuilds the rows.
 */
class ResetLockedFlagCoroutine(private val viewModel: ExtraSettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferences.jalleZaLocked.save(false)
    }
}
