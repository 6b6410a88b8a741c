package app.dash

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The dash settings' autostart switch: flips the stored dashModeAutostartDisabled, which
 * AutoStartChecker reads before starting on movement.
 */
class ToggleAutostartAction(
    private val viewModel: DashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val setting = viewModel.preferences.dashModeAutostartDisabled
        setting.save(!setting.read())
    }
}
