package app.dash

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The dash settings' "disable all warnings" switch: flips the stored dashModeAllWarningsDisabled,
 * which the dash notification and the alert manager read.
 */
class ToggleAllWarningsAction(
    private val viewModel: DashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val setting = viewModel.preferences.dashModeAllWarningsDisabled
        setting.save(!setting.read())
    }
}
